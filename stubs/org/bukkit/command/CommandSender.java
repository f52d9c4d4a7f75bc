// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);

  String getName();

  boolean hasPermission(String permission);

  boolean isOp();
}
