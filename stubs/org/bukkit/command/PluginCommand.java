// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit.command;

public final class PluginCommand extends Command {
  private CommandExecutor executor;

  public PluginCommand(String name) {
    super(name);
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public boolean execute(CommandSender sender, String label, String[] args) {
    boolean success = executor.onCommand(sender, this, label, args);
    if (!success) {
      sender.sendMessage("/" + getName());
    }
    return success;
  }
}
