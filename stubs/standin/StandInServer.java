// Stand-in for the Minecraft server, which can't be had here: it loads the plugin that plugin.yml
// names, plays one action a line and prints every message that anyone receives.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
  private final PrintStream out;
  private final List<StandInPlayer> players = new ArrayList<StandInPlayer>();
  private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
  private final Console console = new Console();
  private final JavaPlugin plugin;
  private PlacedSign sign;

  /** Constructs the plugin's main class and enables it, as a server does at start. */
  public StandInServer(PrintStream out) throws ReflectiveOperationException {
    this.out = out;
    Bukkit.setServer(this);
    PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      server.act(line);
    }
    server.disable();
  }

  /** Plays one action line (see the README) and returns the event that it fired, if any. */
  public Object act(String line) {
    String[] words = line.trim().split(" ");
    if (words[0].endsWith(":")) {
      String name = words[0].substring(0, words[0].length() - 1);
      String text = line.trim().substring(words[0].length()).trim();
      Sender sender = name.equals("console") ? console : player(name);
      if (text.startsWith("/")) {
        dispatch(sender, text.substring(1));
        return null;
      }
      // Fired on the calling thread, whereas Bukkit fires this event off the main thread.
      AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent((Player) sender, text));
      broadcast("<" + name + "> " + chat.getMessage());
      return chat;
    }
    switch (words[0]) {
      case "join":
        List<String> permissions = new ArrayList<String>(Arrays.asList(words).subList(2, words.length));
        StandInPlayer joined = new StandInPlayer(words[1], permissions.remove("op"), permissions);
        players.add(joined);
        PlayerJoinEvent join = call(new PlayerJoinEvent(joined, words[1] + " joined the game"));
        broadcast(join.getJoinMessage());
        return join;
      case "quit":
        StandInPlayer left = player(words[1]);
        PlayerQuitEvent quit = call(new PlayerQuitEvent(left, words[1] + " left the game"));
        players.remove(left);
        broadcast(quit.getQuitMessage());
        return quit;
      case "click":
        StandInPlayer clicker = player(words[1]);
        if (clicker.open == null) {
          return null;
        }
        return call(new InventoryClickEvent(clicker, clicker.open, clicker.open.getItem(Integer.parseInt(words[2]))));
      case "sign":
        String[] lines = {"", "", "", ""};
        String[] typed = line.trim().split(" ", 3)[2].split("\\|");
        System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, 4));
        SignChangeEvent change = call(new SignChangeEvent(player(words[1]), lines));
        sign = new PlacedSign(change.getLines());
        out.println("[sign] " + String.join("|", sign.lines));
        return change;
      case "rightclick":
      case "leftclick":
        Action action = words[0].equals("rightclick") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
        return sign == null ? null : call(new PlayerInteractEvent(player(words[1]), action, sign));
      default:
        out.println("Unknown action: " + line);
        return null;
    }
  }

  public void disable() {
    plugin.onDisable();
  }

  private StandInPlayer player(String name) {
    for (StandInPlayer p : players) {
      if (p.getName().equals(name)) {
        return p;
      }
    }
    throw new IllegalArgumentException("No player online named " + name);
  }

  private boolean dispatch(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    PluginCommand command = plugin.getCommand(words[0]);
    if (command == null) {
      sender.sendMessage("Unknown command.");
      return false;
    }
    return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  /**
   * Reaches players only, whereas Bukkit also logs chat, join and quit messages on the console.
   */
  private void broadcast(String message) {
    if (message != null) {
      for (Player p : players) {
        p.sendMessage(message);
      }
    }
  }

  /**
   * Calls handlers in registration order and rethrows their failures, whereas Bukkit orders them
   * by priority and logs a failure.
   */
  private <T> T call(T event) {
    for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
      if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
        try {
          handler.getKey().invoke(handler.getValue(), event);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return event;
  }

  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class)) {
        // Keyed by method, so a second listener of the same class replaces the first; Bukkit keeps
        // both.
        handlers.put(method, listener);
      }
    }
  }

  public PluginManager getPluginManager() {
    return this;
  }

  public Inventory createInventory(InventoryHolder owner, int size, String title) {
    return new StandInInventory(size, title);
  }

  /**
   * Returns the live list, whereas Bukkit hands out a read-only view.
   */
  public List<StandInPlayer> getOnlinePlayers() {
    return players;
  }

  public ConsoleCommandSender getConsoleSender() {
    return console;
  }

  private class Sender implements CommandSender {
    private final String name;
    private final boolean op;
    private final List<String> permissions;

    Sender(String name, boolean op, List<String> permissions) {
      this.name = name;
      this.op = op;
      this.permissions = permissions;
    }

    public void sendMessage(String message) {
      out.println("[" + name + "] " + message);
    }

    public String getName() {
      return name;
    }

    /** Granted permissions, or all of them for an op. */
    public boolean hasPermission(String permission) {
      return op || permissions.contains(permission);
    }

    public boolean isOp() {
      return op;
    }
  }

  private class Console extends Sender implements ConsoleCommandSender {
    Console() {
      super("console", true, Collections.<String>emptyList());
    }
  }

  private class StandInPlayer extends Sender implements Player {
    private Inventory open;

    StandInPlayer(String name, boolean op, List<String> permissions) {
      super(name, op, permissions);
    }

    public InventoryView openInventory(Inventory inventory) {
      open = inventory;
      out.println("[" + getName() + "] opens " + inventory.getName() + ":");
      for (int slot = 0; slot < inventory.getSize(); slot++) {
        ItemStack item = inventory.getItem(slot);
        if (item != null) {
          out.println("  " + slot + " " + item.getTypeId() + " " + item.getItemMeta().getDisplayName());
        }
      }
      // Gives null, whereas Bukkit returns the opened view.
      return null;
    }

    public void closeInventory() {
      if (open != null) {
        out.println("[" + getName() + "] closes " + open.getName());
        open = null;
      }
    }

    public boolean performCommand(String command) {
      return dispatch(this, command);
    }
  }

  private static class StandInInventory implements Inventory {
    private final ItemStack[] items;
    private final String title;

    StandInInventory(int size, String title) {
      items = new ItemStack[size];
      this.title = title;
    }

    public String getName() {
      return title;
    }

    public int getSize() {
      return items.length;
    }

    public ItemStack getItem(int index) {
      return items[index];
    }

    public void setItem(int index, ItemStack item) {
      items[index] = item;
    }
  }

  private static class PlacedSign implements Block, Sign {
    private final String[] lines;

    PlacedSign(String[] lines) {
      this.lines = lines;
    }

    /**
     * Returns the sign itself, whereas Bukkit gives a separate snapshot.
     */
    public BlockState getState() {
      return this;
    }

    public String getLine(int index) {
      return lines[index];
    }
  }
}
