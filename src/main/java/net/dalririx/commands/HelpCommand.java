/*
 * Answers /help from any player, with no permission check, by sending each line of the config list
 * Help with color codes translated and %player% replaced by the sender's name.
 */
package net.dalririx.commands;

import net.dalririx.Core;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand
  implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (!(sender instanceof Player)) {
      sender.sendMessage(Core.prefix + ChatColor.translateAlternateColorCodes('&', "&cCommands avaibles only for players!"));
      return true;
    }
    Player p = (Player)sender;
    if (cmd.getName().equalsIgnoreCase("help")) {
      // getStringList gives an empty list when Help is missing, so the player then gets no lines.
      for (String help : Core.getCore().getConfig().getStringList("Help")) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', help.replaceAll("%player%", p.getName())));
      }
      return true;
    }
    return false;
  }
}
