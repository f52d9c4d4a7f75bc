// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.block;

public interface Block {
  BlockState getState();
}
