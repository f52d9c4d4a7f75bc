/*
 * On each join, the listener pushes 100 blank lines to the joining player and replaces the
 * server's join broadcast with Join.Message. It then sends the player every line of Join.Motd,
 * with color codes translated and %player% replaced by the name.
 */
package net.dalririx.events;

import net.dalririx.Core;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvents implements Listener {
  
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event){
    Player p = event.getPlayer();
    // The blank lines go out before the MOTD, so the MOTD ends up as the last, visible lines.
    for (int i =0; i<100; i++) {
      p.sendMessage("");
    }
    String joinmessage = Core.getCore().getConfig().getString("Join.Message");
    event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', joinmessage.replaceAll("%player%", p.getName())));
    for (String motd : Core.getCore().getConfig().getStringList("Join.Motd")) {
      p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.replaceAll("%player%", p.getName())));
    }
  }
}
