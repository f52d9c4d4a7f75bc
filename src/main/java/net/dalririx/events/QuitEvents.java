/*
 * On each quit, the server's quit broadcast is replaced with Quit.Message, with color codes
 * translated and %player% replaced by the leaving player's name.
 */
package net.dalririx.events;

import net.dalririx.Core;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvents implements Listener {
  
  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event) {
    Player p = event.getPlayer();
    String quitmessage = Core.getCore().getConfig().getString("Quit.Message");
    event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quitmessage.replaceAll("%player%", p.getName())));
  }
}
