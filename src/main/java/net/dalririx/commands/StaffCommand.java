/*
 * Runs a staff chat: /staff from a player with uc.staffchat or uc.* joins the arguments into one
 * message. It sends that message, after the configured Staff_Chat.Prefix, to every online player
 * who holds uc.staffchat or is op.
 */
package net.dalririx.commands;

import net.dalririx.Core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffCommand
  implements CommandExecutor {
  /**
   * Console senders get the prefixed notice and true, like the other commands.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (!(sender instanceof Player)) {
      sender.sendMessage(Core.prefix + ChatColor.translateAlternateColorCodes('&', "&cCommands avaibles only for players!"));
      return true;
    }
    Player p = (Player)sender;
    if (cmd.getName().equalsIgnoreCase("staff")) {
      if ((p.hasPermission("uc.staffchat")) || (p.hasPermission("uc.*"))) {
        String message = "";
        if (args.length > 0) {
          // Each argument is added after a space, so /staff hi all builds " hi all", and the
          // leading space separates it from the prefix.
          for (int i = 0; i < args.length; i++) {
            message = message + " " + args[i];
          }
          for (Player p1 : Bukkit.getOnlinePlayers()) {
            // Recipients are picked by uc.staffchat or op, not uc.*, so a sender with only uc.*
            // who is not op does not get the message back.
            if ((p1.hasPermission("uc.staffchat")) || (p1.isOp())) {
              String staffprefix = Core.getCore().getConfig().getString("Staff_Chat.Prefix");
              // Color codes are translated after the message is appended, so & codes typed in the
              // message take effect as well.
              p1.sendMessage(ChatColor.translateAlternateColorCodes('&', staffprefix.replaceAll("%player%", p.getName()) + message));
            }
          }
          return true;
        }
        // With no arguments the sender gets this usage hint, then the false below.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + "&cUse: /staff <message>"));
      }
      else {
        String nopermission = Core.getCore().getConfig().getString("No_Permission");
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + nopermission));
      }
    }
    return false;
  }
}
