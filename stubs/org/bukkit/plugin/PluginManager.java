// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
  /** Each @EventHandler method of the listener is then called for the events of its parameter type. */
  void registerEvents(Listener listener, Plugin plugin);
}
