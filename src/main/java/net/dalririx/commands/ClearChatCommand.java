/*
 * Handles /clearchat. A player holding uc.clearchat or uc.* gets 100 blank lines, which scroll
 * earlier chat out of view on that player's screen only, followed by the prefixed
 * Clear_Chat.Message with %player% replaced by the name.
 */
package net.dalririx.commands;

import net.dalririx.Core;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCommand
  implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    // Only players go on; other senders get the notice and true, so no usage text follows.
    if (!(sender instanceof Player)) {
      sender.sendMessage(Core.prefix + ChatColor.translateAlternateColorCodes('&', "&cCommands avaibles only for players!"));
      return true;
    }
    Player p = (Player)sender;
    if (cmd.getName().equalsIgnoreCase("clearchat")) {
      if ((p.hasPermission("uc.clearchat")) || (p.hasPermission("uc.*"))) {
        String clearchat = Core.getCore().getConfig().getString("Clear_Chat.Message");
        for (int i = 0; i < 100; i++) {
          p.sendMessage("");
        }
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + (clearchat.replaceAll("%player%", p.getName()))));
        return true;
      }
      else {
        String nopermission = Core.getCore().getConfig().getString("No_Permission");
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + nopermission));
      }
    }
    // Also reached after the no-permission message, and Bukkit shows the command's usage text when
    // false is returned.
    return false;
  }
}
