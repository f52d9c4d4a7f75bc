// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.event.block;

public enum Action {
  LEFT_CLICK_BLOCK,
  RIGHT_CLICK_BLOCK
}
