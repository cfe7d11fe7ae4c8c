// Stand-in for the Bukkit API, not the real thing: only what the SuperPotions plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
	ABSORPTION, BLINDNESS, CONFUSION, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, HEALTH_BOOST, HUNGER, INCREASE_DAMAGE,
	INVISIBILITY, JUMP, POISON, REGENERATION, SLOW, SLOW_DIGGING, SPEED, WEAKNESS, WITHER
}
