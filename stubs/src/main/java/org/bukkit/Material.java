// Stand-in for the Bukkit API, not the real thing: only what the SuperPotions plug-in calls.
package org.bukkit;

public enum Material {
	POTION
}
