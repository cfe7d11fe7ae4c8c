/*
 * Plugin entry point. On enable it saves the default config, registers itself as listener and
 * sends five potion commands to their own executors, while it handles lifepot itself. Potions are
 * plain POTION items told apart only by display name. Six consume handlers each check the drunk
 * item's name. For holders of pozioni.use, five of them replace effects with fresh ones and cancel
 * the drink when the permission is missing; the antidote clears effects for anyone. Messages come
 * from the config keys prefix, fatta, ricevuta, noperm and antidote, with & turned into § colour
 * codes.
 */
package me.perso.superpotions.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Read once, while the plugin object is built and before onEnable copies defaults. Only the
	 * lifepot reply uses it; every other message rereads the config each time.
	 */
	String prefix = getConfig().getString("prefix").replaceAll("&", "§");
	
	//Instance
	public static Main instance;
	
	/**
	 * instance is set first, then the listener and config are set up, and the commands are wired
	 * last.
	 */
	public void onEnable() {
		// Registrare le istance
		instance = this;
		//Eventi
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		//Config
		getConfig().options().copyDefaults(true);
		// Writes the bundled config.yml to the data folder only when none exists yet, so edited
		// values survive restarts.
		saveDefaultConfig();
		//Metodi del comando
		RegisterCommands();
	}
		
	//Pozione Vita
		@EventHandler
		public void onPotion(PlayerItemConsumeEvent e) {
			Player p = e.getPlayer();
			// The match uses contains, not equals, so any potion name that holds this text counts.
			// The null check covers potions with no custom name.
			if (e.getItem().getType() == Material.POTION && e.getItem().getItemMeta().getDisplayName() != null
					&& e.getItem().getItemMeta().getDisplayName().contains("§bLife§fPotion")) {
				if (p.hasPermission("pozioni.use")) {
					
					// The placeholder carries &7, and the & replace that follows turns it into a §
					// code as well.
					p.getPlayer().sendMessage(getConfig().getString("prefix").replace("&", "§") + " " + getConfig().getString("fatta").replace("%name%", "§bLife§fPotion&7").replace("&", "§") );
					// Each effect is removed before it is added again, so the new duration and
					// level take the place of any effect already running.
					p.removePotionEffect(PotionEffectType.SPEED);
					// Durations are in ticks and amplifiers count from zero: 320 ticks at
					// amplifier 8 is 16 seconds of Speed level 9.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 320, +8));
					p.removePotionEffect(PotionEffectType.REGENERATION);
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 320, +6));
					p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
					p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 320, +8));
					p.removePotionEffect(PotionEffectType.WITHER);
					// Wither is added too, at level 2 for 210 ticks (10.5 s), so drinking this
					// potion also does harm.
					p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 210, +1));

					for (int j = 0; j < 90; j++) {
						
					}
				} else {
					p.sendMessage("§cNon puoi farlo");
					// Cancelling the consume event leaves the potion unconsumed in the player's
					// hand.
					e.setCancelled(true);
				}
			}
		}
		//Antidoto
		@EventHandler
		public void onAntidote(PlayerItemConsumeEvent e) {
			Player p = e.getPlayer();
			// Needs an exact name match, ignoring case. Drinking the antidote needs no permission.
			if (e.getItem().getType().equals(Material.POTION) && e.getItem() .getItemMeta() .getDisplayName() != null
					&& e.getItem() .getItemMeta() .getDisplayName() .equalsIgnoreCase("§9Super§cAntidote")) {
				// Clears these effects whatever gave them, including those the other potions
				// grant, such as the Life potion's Speed and Resistance.
				p.sendMessage(getConfig().getString("antidote").replaceAll("&", "§"));
				p.removePotionEffect(PotionEffectType.BLINDNESS);
				p.removePotionEffect(PotionEffectType.CONFUSION);
				p.removePotionEffect(PotionEffectType.HUNGER);
				p.removePotionEffect(PotionEffectType.POISON);
				p.removePotionEffect(PotionEffectType.SLOW);
				p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
				p.removePotionEffect(PotionEffectType.WEAKNESS);
				p.removePotionEffect(PotionEffectType.WITHER);
				p.removePotionEffect(PotionEffectType.SPEED);
				p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
				p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
				p.removePotionEffect(PotionEffectType.REGENERATION);
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
				p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
				p.removePotionEffect(PotionEffectType.JUMP);
				p.removePotionEffect(PotionEffectType.FAST_DIGGING);
			}
		}
		//Pozione PvP
		@EventHandler
		public void onPotion2(PlayerItemConsumeEvent e) {
			Player p = e.getPlayer();
			if (e.getItem().getType() == Material.POTION && e.getItem().getItemMeta().getDisplayName() != null
					&& e.getItem().getItemMeta().getDisplayName().contains("§4PvP§fPotion")) {
				if (p.hasPermission("pozioni.use")) {
					
					p.getPlayer().sendMessage(getConfig().getString("prefix").replace("&", "§") + " " + getConfig().getString("fatta").replace("%name%", "§4PvP§fPotion§7").replace("&", "§"));
					p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
					// Strength level 5 for 16 s, then Resistance level 6 for 210 ticks, 10.5 s.
					p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 320, +4));
					p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
					p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 210, +5));

					for (int j = 0; j < 90; j++) {
						
					}
				} else {
					p.sendMessage("§cNon hai il permesso di usare queste pozioni");
					e.setCancelled(true);
				}
			}
		}
		//Pozione Double
		@EventHandler
		public void onPotion3(PlayerItemConsumeEvent e) {
			Player p = e.getPlayer();
			if (e.getItem().getType() == Material.POTION && e.getItem().getItemMeta().getDisplayName() != null
					&& e.getItem().getItemMeta().getDisplayName().contains("§6Double§fPotion")) {
				if (p.hasPermission("pozioni.use")) {
					
					p.getPlayer().sendMessage(getConfig().getString("prefix").replace("&", "§") + " " + getConfig().getString("fatta").replace("%name%", "§6Double§fPotion§7").replace("&", "§"));
					p.removePotionEffect(PotionEffectType.ABSORPTION);
					// Absorption level 5 for 210 ticks, 10.5 s.
					p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 210, +4));

					for (int j = 0; j < 90; j++) {
						
					}
				} else {
					p.sendMessage("§cNon hai il permesso di usare queste pozioni");
					e.setCancelled(true);
				}
			}
		}
		//Pozione Danger
		@EventHandler
		public void onPotion4(PlayerItemConsumeEvent e) {
			Player p = e.getPlayer();
			if (e.getItem().getType() == Material.POTION && e.getItem().getItemMeta().getDisplayName() != null
					&& e.getItem().getItemMeta().getDisplayName().contains("§aDanger§fPotion")) {
				if (p.hasPermission("pozioni.use")) {
					
					p.getPlayer().sendMessage(getConfig().getString("prefix").replace("&", "§") + " " + getConfig().getString("fatta").replace("%name%", "§aDanger§fPotion§7").replace("&", "§"));
					// Gives the same Absorption as the Double potion, plus Invisibility and Nausea
					// (CONFUSION) at level 3 for 10.5 s. Haste level 5 lasts 910 ticks, which is
					// 45.5 s.
					p.removePotionEffect(PotionEffectType.ABSORPTION);
					p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 210, +4));
					p.removePotionEffect(PotionEffectType.INVISIBILITY);
					p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 210, +2));
					p.removePotionEffect(PotionEffectType.CONFUSION);
					p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 210, +2));
					p.removePotionEffect(PotionEffectType.FAST_DIGGING);
					p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 910, +4));

					for (int j = 0; j < 90; j++) {
						
					}
				} else {
					p.sendMessage("§cNon hai il permesso di usare queste pozioni");
					e.setCancelled(true);
				}
			}
		}
		//Pozione Immortal
		@EventHandler
		public void onPotion5(PlayerItemConsumeEvent e) {
			Player p = e.getPlayer();
			if (e.getItem().getType() == Material.POTION && e.getItem().getItemMeta().getDisplayName() != null
					&& e.getItem().getItemMeta().getDisplayName().contains("§b§ka§0Immortal§fPotion§b§ka")) {
				if (p.hasPermission("pozioni.use")) {
					
					p.getPlayer().sendMessage(getConfig().getString("prefix").replace("&", "§") + " " + getConfig().getString("fatta").replace("%name%", "§b§ka§0Immortal§fPotion§b§ka§7").replace("&", "§"));
					p.removePotionEffect(PotionEffectType.HEALTH_BOOST);
					// Health Boost level 5 lasts 1100 ticks, or 55 s. The Regeneration level 4
					// (10.5 s) and Mining Fatigue level 4 (410 ticks, 20.5 s) that come with it
					// end much sooner.
					p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 1100, +4));
					p.removePotionEffect(PotionEffectType.REGENERATION);
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 210, +3));
					p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
					p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 410, +3));

					for (int j = 0; j < 90; j++) {
						
					}
				} else {
					p.sendMessage("§cNon hai il permesso di usare queste pozioni");
					e.setCancelled(true);
				}
			}
		}
		//Metodi del comando
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
			// Bukkit calls this for any of the plugin's commands that have no executor of their
			// own. RegisterCommands sets none for lifepot, so lifepot is handled here.
			if (cmd.getName().equalsIgnoreCase("lifepot")) {
				if (!(sender instanceof Player)) {
					sender.sendMessage("Solo i Player possono fare questo comando!");
					return true;
				}
				Player p = (Player) sender;
				if (!p.hasPermission("pozioni.use")) {
					p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§") + " " + getConfig().getString("noperm").replaceAll("&", "§"));
				} else if (p.hasPermission("pozioni.use")) {
					ItemStack potion = new ItemStack(Material.POTION, 1);
					ItemMeta meta = potion.getItemMeta();
					meta.setDisplayName("§bLife§fPotion");
					potion.setItemMeta(meta);
					p.getInventory().addItem(potion);
					p.updateInventory();
					// Uses the prefix cached when the plugin object was built, so a changed prefix
					// does not show in this reply until that object is created again.
					p.sendMessage(prefix + " " + getConfig().getString("ricevuta").replaceAll("&", "§").replace("%name%", "§bLife§fPotion") );
				}
				return true;
			}
			return false;

		
		}

		/**
		 * Each executor keeps this plugin so it can read the live config when its command runs.
		 */
		public void RegisterCommands() {
			getCommand("pvppot").setExecutor(new PvPPotion(this));
			getCommand("antidote").setExecutor(new Antidote(this));
			getCommand("doublepot").setExecutor(new DoublePotion(this));
			getCommand("dangerpot").setExecutor(new DangerPotion(this));
			getCommand("immortalpot").setExecutor(new ImmortalPotion(this));
		}

	}
