// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
  private final HumanEntity whoClicked;
  private final Inventory inventory;
  private final ItemStack currentItem;
  private boolean cancelled;

  /**
   * Takes the item directly, whereas Bukkit reads it from the view and slot.
   */
  public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, ItemStack currentItem) {
    this.whoClicked = whoClicked;
    this.inventory = inventory;
    this.currentItem = currentItem;
  }

  public HumanEntity getWhoClicked() {
    return whoClicked;
  }

  public Inventory getInventory() {
    return inventory;
  }

  public ItemStack getCurrentItem() {
    return currentItem;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
