// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
  String getDisplayName();

  void setDisplayName(String name);

  void setLore(List<String> lore);
}
