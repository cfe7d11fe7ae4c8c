// Stand-in for the Bukkit API, not the real thing: only what the SuperPotions plug-in calls.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** An online player. Messages print as [NAME] text; only an op has a permission. */
public class Player implements CommandSender {

	public final String name;
	public boolean op;
	public final PlayerInventory inventory = new PlayerInventory();
	public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public Player(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public Player getPlayer() {
		return this;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** No client is connected, so there is nothing to resend. */
	public void updateInventory() {
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.type, effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}
}
