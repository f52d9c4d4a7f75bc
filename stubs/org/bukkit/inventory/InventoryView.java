// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.inventory;

/** Kept for the return type of HumanEntity.openInventory; the stand-in server makes no views. */
public abstract class InventoryView {
}
