// Stand-in for a Bukkit server, not the real thing: it loads plug-ins, and runs their commands and
// events for players that a console line brings online, and does nothing more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	/** The commands of every plugin.yml, by lower-case name. */
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final File folder;

	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Starts with every plug-in jar in the folder, where each gets its data folder too. */
	public Server(File folder) throws Exception {
		this.folder = folder;
		Bukkit.server = this;
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.getName().endsWith(".jar")) {
				load(file);
			}
		}
	}

	/** Builds the main class of a plug-in jar, or of a classes folder holding plugin.yml, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description = FileConfiguration.read(loader.findResource("plugin.yml").openStream());
		JavaPlugin.loading = new File(folder, (String) description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
		}
		plugin.onEnable();
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Brings a player online, not op. */
	public Player join(String name) {
		Player player = new Player(name);
		players.put(name.toLowerCase(), player);
		return player;
	}

	/** Runs a command line typed without its slash. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/** The player drinks the item in a slot, which is used up unless a listener cancels the event. */
	public void drink(Player player, int slot) {
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, player.inventory.contents[slot]);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			player.inventory.contents[slot] = null;
		}
	}

	/** Reads console lines, as README tells, until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File folder = new File("plugins");
		folder.mkdirs();
		Server server = new Server(folder);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +", 2);
			String rest = words.length > 1 ? words[1] : "";
			Player player = server.getPlayer(words[0]);
			if (words[0].equals("join") && !rest.isEmpty()) {
				server.join(rest);
			} else if (words[0].equals("op") && server.getPlayer(rest) != null) {
				server.getPlayer(rest).op = true;
			} else if (player != null && rest.startsWith("/")) {
				server.dispatch(player, rest.substring(1));
			} else if (player != null && (rest.matches("drink \\d+") || rest.equals("inv"))) {
				if (rest.equals("inv")) {
					for (int i = 0; i < player.inventory.contents.length; i++) {
						ItemStack item = player.inventory.contents[i];
						if (item != null) {
							System.out.println(player.name + " slot " + i + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
						}
					}
				} else {
					int slot = Integer.parseInt(rest.substring(6));
					if (slot < player.inventory.contents.length && player.inventory.contents[slot] != null) {
						server.drink(player, slot);
					} else {
						System.out.println("Nothing in slot " + slot);
					}
				}
				System.out.println(player.name + " effects (type, amplifier, ticks): " + player.effects.values());
			} else if (!line.trim().isEmpty()) {
				server.dispatch(server.console, line);
			}
		}
	}
}
