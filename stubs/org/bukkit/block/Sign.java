// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.block;

public interface Sign extends BlockState {
  String getLine(int index);
}
