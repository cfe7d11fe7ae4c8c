// Stand-in for the Bukkit API, not the real thing: only what the SuperPotions plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin implements CommandExecutor {

	/** The data folder of the plug-in the server is building, set before its constructor runs. */
	public static File loading;

	// Both are known before a subclass's own fields are built, as those may already read the config.
	private final File configFile = new File(loading, "config.yml");
	private final URL defaults = getClass().getClassLoader().getResource("config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	/** Null for a command that no plugin.yml declares. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().commands.get(name.toLowerCase());
	}

	/** The data folder's config.yml, read once, with the jar's config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(configFile, defaults);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/** Copies the jar's config.yml to the data folder when no file is there yet. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = defaults.openStream()) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
