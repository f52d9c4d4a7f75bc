// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Ready during construction, as on a real server. The data folder is plugins/NAME under the
 * folder that the system property plugins.dir names, or under the working directory.
 */
public abstract class JavaPlugin implements Plugin {
  private final PluginDescriptionFile description = new PluginDescriptionFile(resource("plugin.yml"));
  private final File configFile = new File(new File(System.getProperty("plugins.dir", "plugins"), description.getName()), "config.yml");
  private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
  private FileConfiguration config;

  public void onEnable() {
  }

  public void onDisable() {
  }

  private InputStream resource(String name) {
    return getClass().getClassLoader().getResourceAsStream(name);
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  /** Reads the data folder's config.yml into a new object, with the jar's config.yml as defaults. */
  public void reloadConfig() {
    config = new FileConfiguration(resource("config.yml"), null);
    if (configFile.exists()) {
      try (InputStream in = new FileInputStream(configFile)) {
        config = new FileConfiguration(in, config);
      } catch (IOException e) {
        // A read error throws here, while Bukkit's own config loading logs it and goes on.
        throw new UncheckedIOException(e);
      }
    }
  }

  public void saveDefaultConfig() {
    if (!configFile.exists()) {
      configFile.getParentFile().mkdirs();
      try (InputStream in = resource("config.yml")) {
        Files.copy(in, configFile.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  /** The command that plugin.yml declares under this name, or null. */
  public PluginCommand getCommand(String name) {
    if (!commands.containsKey(name) && description.getCommands().containsKey(name)) {
      commands.put(name, new PluginCommand(name));
    }
    return commands.get(name);
  }

  public Server getServer() {
    return Bukkit.getServer();
  }
}
