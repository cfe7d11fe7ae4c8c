// Stand-in for the Bukkit API, not the real thing: only what the SuperPotions plug-in calls.
package org.bukkit.command;

/** A command declared in a plugin.yml. It goes to its executor, or to its plug-in when none is set. */
public class PluginCommand extends Command {

	private final CommandExecutor owner;
	private CommandExecutor executor;

	public PluginCommand(String name, CommandExecutor owner) {
		super(name);
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return (executor != null ? executor : owner).onCommand(sender, this, label, args);
	}
}
