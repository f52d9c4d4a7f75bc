/*
 * Builds a 27-slot chest menu from the config and wires three Bukkit listeners to it. The click
 * handler runs the matching menu action, the sign handler turns a typed [ucmenu] sign into a
 * configured menu sign, and the interact handler opens the menu when such a sign is right-clicked.
 * Every player who opens the menu gets the same static inventory. Buttons are recognised only by
 * their legacy item ids, so the ids used in build and click must stay in step.
 */
package net.dalririx.utils;

import java.util.Arrays;

import net.dalririx.Core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class InventoryMenu implements Listener {

    /**
     * Built when the class loads and again by build on /uc reload, so the title and the item layout
     * below come from the config as it was then.
     */
    public static Inventory menu;

    static { build(); }

    // Legacy item ids: 339 paper, 133 emerald block, 152 redstone block, 166 barrier
    public static void build() {
        // A null holder with size 27 gives three rows of nine, so each configured slot must lie
        // between 0 and 26.
        menu = Bukkit.getServer().createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', Core.getCore().getConfig().getString("Menu.Title")));
        // Buttons configured to the same slot overwrite each other, and the later call wins; for
        // example, if Close shared a slot with Clear_Chat, only the barrier would show.
        ItemCreate(339, 1, 0, menu, Core.getCore().getConfig().getInt("Inventory_Settings.Clear_Chat.slot"),
                Core.getCore().getConfig().getString("Inventory_Settings.Clear_Chat.name"), "&7Clear the chat logs.");
        ItemCreate(133, 1, 0, menu, Core.getCore().getConfig().getInt("Inventory_Settings.Enable_Chat.slot"),
                Core.getCore().getConfig().getString("Inventory_Settings.Enable_Chat.name"), "&7Enable the chat.");
        ItemCreate(152, 1, 0, menu, Core.getCore().getConfig().getInt("Inventory_Settings.Disable_Chat.slot"),
                Core.getCore().getConfig().getString("Inventory_Settings.Disable_Chat.name"), "&7Disable the chat.");
        ItemCreate(166, 1, 0, menu, Core.getCore().getConfig().getInt("Inventory_Settings.Close.slot"),
                Core.getCore().getConfig().getString("Inventory_Settings.Close.name"), "&7Close the menu.");
    }
    public void Menu(Core core) { }

    /**
     * Builds a stack from a numeric id and damage value, and translates & colour codes in the name
     * and the single lore line. It then writes the stack into the given slot, replacing whatever
     * was there.
     */
    private static void ItemCreate(int mat, int amount, int data, Inventory inv, int slot, String name, String lore) {
        ItemStack item = new ItemStack(mat, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        meta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', lore)));
        item.setItemMeta(meta);
        inv.setItem(slot, item);
    }

    public static void openMenu(Player p) {
        p.openInventory(InventoryMenu.menu);
    }

    @EventHandler
    public void click(InventoryClickEvent event) {

        Player p = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        Inventory inv = event.getInventory();

        // A click on an empty slot or outside the window gives no item, so nothing happens.
        if (clicked == null) return;

        // The menu is matched by title alone, so any inventory with the same title is handled as
        // the menu. Cancelling the click keeps the clicked item from being picked up before the
        // window closes.
        if (inv.getName().equals(InventoryMenu.menu.getName()) && clicked.getTypeId() == 339) {
            event.setCancelled(true);
            p.closeInventory();
            // The command runs as the player, with that player's own permissions.
            p.performCommand("clearchat");
            return;
        } else if (inv.getName().equals(InventoryMenu.menu.getName()) && clicked.getTypeId() == 133) {
            event.setCancelled(true);
            p.closeInventory();
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + "&cComing soon!"));
            return;
        } else if (inv.getName().equals(InventoryMenu.menu.getName()) && clicked.getTypeId() == 152) {
            event.setCancelled(true);
            p.closeInventory();
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + "&cComing soon!"));
            return;
        } else if (inv.getName().equals(InventoryMenu.menu.getName()) && clicked.getTypeId() == 166) {
            // The Close button only cancels the click and closes the window.
            event.setCancelled(true);
            p.closeInventory();
            return;
        }
    }

    @EventHandler
    public void onSign(final SignChangeEvent event) {
        Player p = event.getPlayer();

        // Without permission a [ucmenu] sign only gets the message; the sign text is left as typed
        // and the event is not cancelled.
        if (event.getLine(0).equalsIgnoreCase("[ucmenu]") && !p.hasPermission("uc.putsign") && !p.hasPermission("uc.*")) {
            // The reply is Core.prefix followed by the configured No_Permission text, with & codes
            // translated.
            String nopermission = Core.getCore().getConfig().getString("No_Permission");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + nopermission));
        } else {
            if (event.getLine(0).equalsIgnoreCase("[ucmenu]")) {
                String signline1 = Core.getCore().getConfig().getString("Sign.Sign_Lines.1");
                String signline2 = Core.getCore().getConfig().getString("Sign.Sign_Lines.2");
                String signline3 = Core.getCore().getConfig().getString("Sign.Sign_Lines.3");
                String signline4 = Core.getCore().getConfig().getString("Sign.Sign_Lines.4");

                // The typed marker is replaced by the configured first line, which is the text
                // onPlayerInteract later matches to open the menu.
                event.setLine(0, ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', signline1)));
                event.setLine(1, ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', signline2)));
                event.setLine(2, ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', signline3)));
                event.setLine(3, ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', signline4)));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + "&aSign successfully added!"));
            }
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {

        Player p = event.getPlayer();

        // Left clicks and clicks on air are dropped here, so getClickedBlock below always has a
        // block.
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;

        // getState is checked before the cast, so clicks on blocks other than signs are ignored.
        if (event.getClickedBlock().getState() instanceof Sign) {
            String signline1 = Core.getCore().getConfig().getString("Sign.Sign_Lines.1");
            Sign s = (Sign) event.getClickedBlock().getState();

            // Only a menu sign gets the message when the player lacks the permission.
            if (s.getLine(0).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', signline1)) && !p.hasPermission("uc.usesign") && !p.hasPermission("uc.*")) {
                String nopermission = Core.getCore().getConfig().getString("No_Permission");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + nopermission));
            } else {
                // The match ignores case but compares the translated colour codes. For example, a
                // sign whose first line was typed as plain text without the configured colours
                // does not match.
                if (s.getLine(0).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', signline1))) {
                    String openguimenusign = Core.getCore().getConfig().getString("Sign.Open_Message");
                    // The same shared menu as openMenu is opened, and then Sign.Open_Message is
                    // sent with the prefix.
                    p.openInventory(menu);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.prefix + openguimenusign));
                }
            }
        }
    }
}
