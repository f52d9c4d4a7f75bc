/*
 * Plugin main class: the constructor stores the instance in a static field that the commands and
 * listeners reach through getCore. onEnable writes the default config, registers the four
 * listeners and four command executors, then caches the configured prefix in a static field that
 * messages prepend.
 */
package net.dalririx;

import java.util.Arrays;
import java.util.List;

import net.dalririx.commands.ClearChatCommand;
import net.dalririx.commands.HelpCommand;
import net.dalririx.commands.StaffCommand;
import net.dalririx.commands.UCCommands;
import net.dalririx.events.ColorChatEvent;
import net.dalririx.events.JoinEvents;
import net.dalririx.events.QuitEvents;
import net.dalririx.utils.InventoryMenu;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core
extends JavaPlugin
  {
/**
 * Set in the constructor, so getCore returns this instance from any class once the server has
 * constructed the plugin.
 */
public static Core core;
  public static String prefix;

  public Core() {
    core = this;
  }

  public static Core getCore()
  {
    return core;
  }
  


 FileConfiguration config = getConfig();
 PluginDescriptionFile pdf = getDescription();

  public void onEnable() {
    getCore().getConfig();
	// saveDefaultConfig writes the bundled config only when no config file exists yet, so edited
	// values survive restarts.
	DefaultConfig();
    Events();
    Commands();
    // Read after saveDefaultConfig so the prefix comes from the file; "/uc reload" reads it
    // again.
    prefix = config.getString("Prefix");
    Bukkit.getConsoleSender().sendMessage("[" + getCore().getDescription().getName() + "] Has been successfully activated");
  }
  
  public void onDisable() {}
  
  public void DefaultConfig() {
	  saveDefaultConfig();
  }
  
  /**
   * Arrays.asList wraps the arguments in a fixed-size list, so adding or removing elements throws.
   */
  public List<String> list(String... list)
  {
    return Arrays.asList(list);
  }
  
  public void Events() {
    PluginManager pluginm = getServer().getPluginManager();
    pluginm.registerEvents(new JoinEvents(), this);
    pluginm.registerEvents(new QuitEvents(), this);
    pluginm.registerEvents(new ColorChatEvent(), this);
    pluginm.registerEvents(new InventoryMenu(), this);
  }

  public void Commands() {
    getCommand("uc").setExecutor(new UCCommands());
    getCommand("clearchat").setExecutor(new ClearChatCommand());
    getCommand("staff").setExecutor(new StaffCommand());
    getCommand("help").setExecutor(new HelpCommand());
  }
}
