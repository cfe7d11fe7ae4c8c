/*
 * Gives the sender one potion named §6Double§fPotion for the doublepot command when they hold
 * pozioni.use, then sends the ricevuta message with %name% filled in. Main.onPotion3 grants the
 * effects when a potion whose name contains this text is drunk.
 */
package me.perso.superpotions.Main;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DoublePotion implements CommandExecutor {

	Main plugin;

	public DoublePotion(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("doublepot")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Solo i Player possono fare questo comando!");
				return true;
			}
			Player p = (Player) sender;
			// Without the permission only the noperm message is sent, and the method still returns
			// true, so Bukkit shows no usage text.
			if (!p.hasPermission("pozioni.use")) {
				p.sendMessage(plugin.getConfig().getString("prefix").replaceAll("&", "§") + " " + plugin.getConfig().getString("noperm").replaceAll("&", "§"));
			} else if (p.hasPermission("pozioni.use")) {
				ItemStack potion = new ItemStack(Material.POTION, 1);
				ItemMeta meta = potion.getItemMeta();
				// The name is the only link to the effects; if it is changed, Main.onPotion3 must
				// change with it.
				meta.setDisplayName("§6Double§fPotion");
				potion.setItemMeta(meta);
				p.getInventory().addItem(potion);
				p.updateInventory();
				p.sendMessage(plugin.getConfig().getString("prefix").replaceAll("&", "§") + " " + plugin.getConfig().getString("ricevuta").replaceAll("&", "§").replace("%name%", "§6Double§fPotion §7"));
			}
			return true;
		}
		return false;

	}

}
