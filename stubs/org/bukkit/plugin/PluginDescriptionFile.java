// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The plugin's plugin.yml. */
public final class PluginDescriptionFile {
  private final Map<?, ?> yaml;

  public PluginDescriptionFile(InputStream stream) {
    yaml = new Yaml().load(stream);
  }

  public String getName() {
    return (String) yaml.get("name");
  }

  public String getMain() {
    return (String) yaml.get("main");
  }

  public Map<?, ?> getCommands() {
    return (Map<?, ?>) yaml.get("commands");
  }
}
