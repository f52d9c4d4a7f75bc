package net.dalririx.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ColorChatEvent implements Listener {
  
  @EventHandler
  public void onPlayerChat(AsyncPlayerChatEvent event) {
    Player p = event.getPlayer();
    // Only players allowed to colour their chat get '&' codes translated; others keep them as typed.
    if ((p.hasPermission("uc.colorchat")) || (p.hasPermission("uc.*"))) {
      // Only an '&' before a colour or format char changes; a lone or trailing '&' stays as typed.
      event.setMessage(ChatColor.translateAlternateColorCodes('&', event.getMessage()));
    }
  }
}
