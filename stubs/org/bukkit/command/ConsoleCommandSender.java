// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
