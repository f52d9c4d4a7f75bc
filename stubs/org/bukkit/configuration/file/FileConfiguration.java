// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML configuration read by dotted paths; a path missing here is looked up in the defaults. */
public class FileConfiguration {
  private final Object root;
  private final FileConfiguration defaults;

  public FileConfiguration(InputStream stream, FileConfiguration defaults) {
    root = new Yaml().load(stream);
    this.defaults = defaults;
  }

  private Object get(String path) {
    Object node = root;
    for (String key : path.split("\\.")) {
      Object child = null;
      if (node instanceof Map) {
        // YAML reads a key such as 1 as a number, so keys are compared as text.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
          if (String.valueOf(entry.getKey()).equals(key)) {
            child = entry.getValue();
          }
        }
      }
      node = child;
    }
    return node == null && defaults != null ? defaults.get(path) : node;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : String.valueOf(value);
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<String>();
    Object value = get(path);
    if (value instanceof List) {
      for (Object item : (List<?>) value) {
        list.add(String.valueOf(item));
      }
    }
    return list;
  }
}
