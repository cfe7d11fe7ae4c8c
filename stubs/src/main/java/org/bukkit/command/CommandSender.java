// Stand-in for the Bukkit API, not the real thing: only what the SuperPotions plug-in calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
