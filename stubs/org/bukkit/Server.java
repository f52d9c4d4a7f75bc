// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
  PluginManager getPluginManager();

  Inventory createInventory(InventoryHolder owner, int size, String title);

  Collection<? extends Player> getOnlinePlayers();

  ConsoleCommandSender getConsoleSender();
}
