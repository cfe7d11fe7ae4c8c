/*
 * Hands out the antidote potion by command: a player holding antidote.use gets one potion named
 * §9Super§cAntidote, or gives it to the online player named in the first argument. The potion has
 * no effects of its own. Main's onAntidote handler looks for this exact name when the potion is
 * drunk, so both spellings must stay identical.
 */
package me.perso.superpotions.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Antidote implements CommandExecutor{

	Main plugin;
	
	public Antidote(Main instance)
	{
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage("Solo i Player possono fare questo comando!");
			return true;
			}
			Player p = (Player) sender;
			
		// Main.RegisterCommands routes only the antidote command here, and the method returns true
		// on every path.
		if (cmd.getName().equalsIgnoreCase("antidote"))
		{
			// A player without the permission gets only this message; the next check then fails
			// and flow falls through to the final return true.
			if (!p.hasPermission("antidote.use")) {
				p.sendMessage(plugin.getConfig().getString("prefix").replaceAll("&", "§") + " " + plugin.getConfig().getString("noperm").replaceAll("&", "§"));
			}

			if (p.hasPermission("antidote.use")) {
				if(args.length == 0) {
					
					p.sendMessage(plugin.getConfig().getString("message").replaceAll("&", "§"));
					
					ItemStack bomb = new ItemStack(Material.POTION, 1);
					ItemMeta meta = bomb.getItemMeta();

					meta.setDisplayName("§9Super§cAntidote");
					
					bomb.setItemMeta(meta);
					
					p.getInventory().addItem(bomb);

					p.updateInventory();
					
					return true;
					
				} else {
					
					// Arguments after the first are ignored. On success the confirmation goes to
					// the target, and the sender gets no reply.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					
					if (target == null) {
						p.sendMessage("§cPlayer non trovato");
						return true;
					} else {
					
					target.sendMessage(plugin.getConfig().getString("message").replaceAll("&", "§"));
						
					ItemStack bomb = new ItemStack(Material.POTION, 1);
					ItemMeta meta = bomb.getItemMeta();

					meta.setDisplayName("§9Super§cAntidote");
					
					bomb.setItemMeta(meta);
					
					target.getInventory().addItem(bomb);

					target.updateInventory();
					}
					
				}
			}
			
		}	
		return true;
	}
}
