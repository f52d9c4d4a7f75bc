/*
 * Dispatches /uc by its first argument. No argument or help lists the commands the player's
 * permissions allow, menu opens the settings inventory, reload rereads the config, prefix and
 * menu, and anything else gets a not-found hint. Console senders are turned away before any
 * argument is read.
 */
package net.dalririx.commands;

import net.dalririx.Core;
import net.dalririx.utils.InventoryMenu;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UCCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Players only. The prefix is placed before the color translation here, so & codes in the
		// prefix stay untranslated in this notice.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Core.prefix + ChatColor.translateAlternateColorCodes('&', "&cCommands avaibles only for players!"));
			return true;
		}
		
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("uc")){
			// Checked first because every later branch reads args[0], which does not exist for a
			// bare /uc.
			if (args.length == 0) {
				// The header and credit lines go to everyone; each command line after them needs
				// its own permission or uc.*.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8----- &4&k||&6&lUltimateChat+ Help V1.0.0&4&k|| &8-----"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Programmed by &6Tamwick"));
				if( (p.hasPermission("uc.reload")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/uc reload &7Reload the plugin"));
				}
				if ( (p.hasPermission("uc.clearchat")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/clearchat &7Clear the chat logs"));
				}
				if ( (p.hasPermission("uc.staffchat")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/staff <message> &7Private chat only staff members can chat"));
				}
				if ( (p.hasPermission("uc.menu")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/uc menu &7Open the chat settings"));
				}
				if ( (p.hasPermission("uc.putsign")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[ucmenu] &7Put this in the first line of the sign."));
				}
	
				return true;
			}
			
			
			// Subcommand names match case-insensitively, so /uc MENU and /uc Reload work too.
			if (args[0].equalsIgnoreCase("menu")) {
				if((p.hasPermission("uc.menu")) || (p.hasPermission("uc.*")) ) {
				String openguimenu = Core.getCore().getConfig().getString("Menu.Open_Message");
				// openMenu is called before the prefixed Menu.Open_Message is sent, so the message
				// arrives with the inventory already open.
				InventoryMenu.openMenu(p);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + openguimenu));
				return true;
				}else{
					// Unlike clearchat and staff, a denied menu or reload returns true, so Bukkit
					// adds no usage text.
					String nopermission = Core.getCore().getConfig().getString("No_Permission");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + nopermission));
					return true;
				}
			}
			
			
			if (args[0].equalsIgnoreCase("reload")) {
				if((p.hasPermission("uc.reload")) || (p.hasPermission("uc.*")) ) {
				// reloadConfig rereads the file; the prefix and the menu are read again from it, so this
				// answer and later messages already use the new values.
				Core.getCore().reloadConfig();
				Core.prefix = Core.getCore().getConfig().getString("Prefix");
				InventoryMenu.build();
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + "&aSuccesfully reloaded"));
				}else{
					String nopermission = Core.getCore().getConfig().getString("No_Permission");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + nopermission));
					
				}
				
			// Reload returns true both when done and when denied.
			return true;
			}
			
			
			// Same listing as a bare /uc, sent line for line.
			if (args[0].equalsIgnoreCase("help")) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8----- &4&k||&6&lUltimateChat+ Help V1.0.0&4&k|| &8-----"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Programmed by &6Tamwick"));
				if( (p.hasPermission("uc.reload")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/uc reload &7Reload the plugin"));
				}
				if ( (p.hasPermission("uc.clearchat")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/clearchat &7Clear the chat logs"));
				}
				if ( (p.hasPermission("uc.staffchat")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/staff <message> &7Private chat only staff members can chat"));
				}
				if ( (p.hasPermission("uc.menu")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/uc menu &7Open the chat settings"));
				}
				if ( (p.hasPermission("uc.putsign")) || (p.hasPermission("uc.*")) ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[ucmenu] &7Put this in the first line of the sign."));
				}
	
				return true;
			}
			else{
				// Any other first argument, such as /uc foo, gets this hint and then falls to the
				// false below, so Bukkit also prints the usage.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + "&cThat command not found! Use: /uc help"));
			}
			
		}
		
		return false;
	}
	
}
