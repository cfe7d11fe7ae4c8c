/*
 * Starts the plug-in from target/classes on a test server inside a fresh temporary plugins folder,
 * with one op player, Alex, and captures everything printed to standard output. Each test runs
 * commands or drinks items through that server, then checks inventory slots, active effects and
 * the captured lines. Expected texts come from the plug-in's own config, so edits to message
 * wording don't break the tests.
 */
package me.perso.superpotions.Main;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Loads the built plug-in into the stand-in server, as its console does, and plays each job through it. */
class MainTest {

	/**
	 * JUnit gives each test a new empty folder, so every start writes its config.yml afresh.
	 */
	@TempDir
	File plugins;
	Server server;
	Player alex;
	/**
	 * Players and the console print their messages to System.out, so this buffer collects them.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream stdout = System.out;

	@BeforeEach
	void start() throws Exception {
		// UTF-8 must match the decoding in output(), or the § colour codes would not compare
		// equal.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(plugins);
		// target/classes must already hold the built classes, plugin.yml and config.yml.
		server.load(new File("target/classes"));
		alex = server.join("Alex");
		// Player.hasPermission returns op, so Alex starts with every permission.
		alex.op = true;
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	/** What the players and the console were sent since the last call, a line each. */
	String[] output() throws Exception {
		String text = out.toString("UTF-8");
		// Resetting makes each call return only the lines sent after the previous call.
		out.reset();
		// Without this check, an empty buffer would split into one empty line.
		return text.isEmpty() ? new String[0] : text.split("\n");
	}

	String msg(String key) {
		// Each & becomes §, so the expected text matches what players receive.
		return Main.instance.getConfig().getString(key).replace("&", "§");
	}

	@Test
	void startWritesBundledConfig() throws Exception {
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(new File(plugins, "SuperPotions/config.yml").toPath()));
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"lifepot | §bLife§fPotion | [SPEED 8 320, REGENERATION 6 320, DAMAGE_RESISTANCE 8 320, WITHER 1 210]",
			"pvppot | §4PvP§fPotion | [INCREASE_DAMAGE 4 320, DAMAGE_RESISTANCE 5 210]",
			"doublepot | §6Double§fPotion | [ABSORPTION 4 210]",
			"dangerpot | §aDanger§fPotion | [ABSORPTION 4 210, INVISIBILITY 2 210, CONFUSION 2 210, FAST_DIGGING 4 910]",
			"immortalpot | §b§ka§0Immortal§fPotion§b§ka | [HEALTH_BOOST 4 1100, REGENERATION 3 210, SLOW_DIGGING 3 410]" })
	void potionIsGivenAndDrunk(String command, String name, String effects) throws Exception {
		assertTrue(server.commands.get(command).execute(server.console, command, new String[0]));
		// The console is refused with a message, yet execute still returns true.
		assertArrayEquals(new String[] { "[console] Solo i Player possono fare questo comando!" }, output());
		assertTrue(server.commands.get(command).execute(alex, command, new String[0]));
		ItemStack potion = alex.inventory.contents[0];
		assertEquals(Material.POTION, potion.getType());
		assertEquals(name, potion.getItemMeta().getDisplayName());
		assertTrue(output()[0].startsWith("[Alex] " + msg("prefix") + " " + msg("ricevuta").replace("%name%", name)));

		server.drink(alex, 0);
		assertNull(alex.inventory.contents[0]);
		// Effects print as type, amplifier and ticks in the order added, so SPEED 8 320 is
		// amplifier 8 for 320 ticks.
		assertEquals(effects, alex.effects.values().toString());
		assertArrayEquals(new String[] { "[Alex] " + msg("prefix") + " " + msg("fatta").replace("%name%", name + "§7") }, output());
	}

	@ParameterizedTest
	@CsvSource({ "lifepot", "pvppot", "doublepot", "dangerpot", "immortalpot" })
	void potionNeedsPermission(String command) throws Exception {
		// As op, Alex gets a potion in slot 0; after losing op, slot 1 must stay empty.
		server.dispatch(alex, command);
		alex.op = false;
		output();
		server.dispatch(alex, command);
		assertNull(alex.inventory.contents[1]);
		assertArrayEquals(new String[] { "[Alex] " + msg("prefix") + " " + msg("noperm") }, output());

		// Without permission the drink is cancelled, so the potion stays and no effect is applied.
		server.drink(alex, 0);
		assertNotNull(alex.inventory.contents[0]);
		assertTrue(alex.effects.isEmpty());
	}

	@Test
	void antidoteGoesToSenderOrNamedPlayer() throws Exception {
		Player bob = server.join("Bob");
		// "bob" still finds Bob because players are keyed by lower-case name. The expected lines
		// follow the command order, and the console is refused even when it names a player.
		server.dispatch(alex, "antidote");
		assertTrue(server.commands.get("antidote").execute(alex, "antidote", new String[] { "bob" }));
		server.dispatch(alex, "antidote Carl");
		server.dispatch(server.console, "antidote Alex");
		server.dispatch(bob, "antidote");
		assertEquals("§9Super§cAntidote", alex.inventory.contents[0].getItemMeta().getDisplayName());
		assertEquals("§9Super§cAntidote", bob.inventory.contents[0].getItemMeta().getDisplayName());
		assertNull(alex.inventory.contents[1]);
		assertNull(bob.inventory.contents[1]);
		assertArrayEquals(new String[] { "[Alex] " + msg("message"), "[Bob] " + msg("message"), "[Alex] §cPlayer non trovato",
				"[console] Solo i Player possono fare questo comando!", "[Bob] " + msg("prefix") + " " + msg("noperm") }, output());
	}

	@Test
	void antidoteClearsEffectsWithoutPermission() throws Exception {
		// Lifepot lands in slot 0 and the antidote in slot 1, so drinking slot 0 first gives Alex
		// effects for the antidote to clear.
		server.dispatch(alex, "lifepot");
		server.dispatch(alex, "antidote");
		server.drink(alex, 0);
		alex.op = false;
		output();
		server.drink(alex, 1);
		assertTrue(alex.effects.isEmpty());
		assertArrayEquals(new String[] { "[Alex] " + msg("antidote") }, output());
	}

	@Test
	void changedConfigChangesMessagesOnNextStart() throws Exception {
		// Only two keys are written, and any other key falls back to the bundled defaults; the
		// restart keeps this file rather than copying the defaults over it.
		Files.write(new File(plugins, "SuperPotions/config.yml").toPath(), "prefix: '&5[Prova]'\nnoperm: '&cNo'\n".getBytes(StandardCharsets.UTF_8));
		server = new Server(plugins);
		server.load(new File("target/classes"));
		server.dispatch(server.join("Bob"), "pvppot");
		assertArrayEquals(new String[] { "[Bob] §5[Prova] §cNo" }, output());
	}
}
