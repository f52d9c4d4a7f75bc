// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.inventory;

public interface Inventory {
  String getName();

  int getSize();

  ItemStack getItem(int index);

  void setItem(int index, ItemStack item);
}
