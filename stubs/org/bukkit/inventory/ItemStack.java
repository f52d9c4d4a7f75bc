// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final int typeId;
  private ItemMeta meta = new Meta();

  /** Amount and damage value are not kept: nothing here reads them. */
  public ItemStack(int typeId, int amount, short damage) {
    this.typeId = typeId;
  }

  public int getTypeId() {
    return typeId;
  }

  public ItemMeta getItemMeta() {
    // Gives the held meta itself, where Bukkit hands back a copy.
    return meta;
  }

  public boolean setItemMeta(ItemMeta meta) {
    this.meta = meta;
    return true;
  }

  private static class Meta implements ItemMeta {
    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
      return displayName;
    }

    public void setDisplayName(String name) {
      displayName = name;
    }

    public void setLore(List<String> lore) {
      this.lore = lore;
    }
  }
}
