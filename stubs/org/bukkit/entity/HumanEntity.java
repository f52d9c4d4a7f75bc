// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends CommandSender {
  InventoryView openInventory(Inventory inventory);

  void closeInventory();
}
