// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.entity;

public interface Player extends HumanEntity {
  boolean performCommand(String command);
}
