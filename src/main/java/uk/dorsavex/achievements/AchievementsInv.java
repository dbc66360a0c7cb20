/*
 * Builds the menus of the achievement system from the config's enabled flags, the thresholds and
 * language strings held on main, and the per-player counts in fc.playerFile. openInv shows all ten
 * achievements with a score head and a reset button, achInv shows the five levels of one
 * achievement chosen by index, and resetInv wipes the player's stored file. Each method calls
 * fc.getFile(p) and reloads the files it needs before reading that shared state, and rebuilds
 * every item on each call.
 */
package uk.dorsavex.achievements;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class AchievementsInv {
	
	private Main main;
	private FileChecker fc;

	public AchievementsInv(Main main, FileChecker fc) {
		this.main = main;
		this.fc = fc;
	}
	
	// Method used to create the inventory
	public void openInv(Player p) {
		
		// Called before any read of fc.playerFile, whose entries are keyed by the player's UUID.
		fc.getFile(p);
		main.loadLang();
		
		// Name + size of inventory
		Inventory inv = Bukkit.getServer().createInventory(p, 45, "§d» Achievement Plus");
		
		// Loop used to display glasses ribbon
		for(int i = 0; i < 45; i++) {
		
			ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
			ItemMeta glassMeta = glass.getItemMeta();
			
			glassMeta.setDisplayName(" ");
			glass.setItemMeta(glassMeta);
			inv.setItem(i, glass);
			
			// Setting i to 35 makes the next i++ land on 36, so panes fill only the top row (0-8)
			// and bottom row (36-44) of the 45-slot menu.
			if(i == 8) {
				
				i = 35;
			}
		}
		
		// Achievement list for display
		String[] achKey = {"mobSlayer", "playerSlayer", "diamondMiner", "sleeper", "enchanter", "builder", "deaths", "join", "adventurer", "breaker"};
		// achKey above and the four arrays from here on are parallel over indices 0-9: achKey is
		// the config flag and player-file counter name, and achName is the section prefix in the
		// language and achievement files. Reordering one entry without the others mismatches them.
		String[] achName = {"Mob Slayer", "Player Slayer", "Diamond Miner", "Sleeper", "Enchanter", "Builder", "Death", "Join", "Adventurer", "Breaker"};
		ItemStack[] items = {new ItemStack(Material.SKULL_ITEM, 1, (short) 2), new ItemStack(Material.SKULL_ITEM, 1, (short) 3), new ItemStack(Material.DIAMOND), new ItemStack(Material.BED), new ItemStack(Material.ENCHANTMENT_TABLE), new ItemStack(Material.GRASS), new ItemStack(Material.BONE), new ItemStack(Material.APPLE), new ItemStack(Material.LEATHER_BOOTS), new ItemStack(Material.IRON_SPADE)};
		String[] achDispName = {this.main.lang.getString("Mob Slayer.name"), this.main.lang.getString("Player Slayer.name"), this.main.lang.getString("Diamond Miner.name"), this.main.lang.getString("Sleeper.name"), this.main.lang.getString("Enchanter.name"), this.main.lang.getString("Builder.name"), this.main.lang.getString("Death.name"), this.main.lang.getString("Join.name"), this.main.lang.getString("Adventurer.name"), this.main.lang.getString("Breaker.name")};
		String[] key = {this.main.lang.getString("Mob Slayer.key"), this.main.lang.getString("Player Slayer.key"), this.main.lang.getString("Diamond Miner.key"), this.main.lang.getString("Sleeper.key"), this.main.lang.getString("Enchanter.key"), this.main.lang.getString("Builder.key"), this.main.lang.getString("Death.key"), this.main.lang.getString("Join.key"), this.main.lang.getString("Adventurer.key"), this.main.lang.getString("Breaker.key")};
		String[] action = {this.main.lang.getString("Mob Slayer.action"),this.main.lang.getString("Player Slayer.action"), this.main.lang.getString("Diamond Miner.action"),  this.main.lang.getString("Sleeper.action"), this.main.lang.getString("Enchanter.action"), this.main.lang.getString("Builder.action"), this.main.lang.getString("Death.action"), this.main.lang.getString("Join.action"), this.main.lang.getString("Adventurer.action"), this.main.lang.getString("Breaker.action")};
		
		// Where to place achievements
		int place[] = {20, 21, 22, 23, 24, 29, 30, 31, 32, 33};
		
		// Paper creation for showing achievements enabled
		ItemStack paper = new ItemStack(Material.PAPER);
		ItemMeta paperMeta = paper.getItemMeta();
		paperMeta.setDisplayName(this.main.lang.getString("Global.enabledAchievements"));
		List<String> achievements = new ArrayList<String>();
		// The empty first entry puts a blank line under the item name, as in every lore list here.
		achievements.add("");
		
		// Loop for showing achievements enabled
		for(int i = 0; i <= 9; i++) {
			
			// Adds lines such as 'Mob Slayer: §6true'; getBoolean gives false when the
			// Achievements.<key> entry is missing.
			achievements.add(achDispName[i] + ": §6" + this.main.getConfig().getBoolean("Achievements." + achKey[i]));
		}
		
		paperMeta.setLore(achievements);
		paper.setItemMeta(paperMeta);
		inv.setItem(12, paper);
		
		// Player showing points creation
		ItemStack player = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta sm = (SkullMeta) player.getItemMeta();
		sm.setOwner(p.getName());
		// The score from getInt defaults to 0 when the player has none yet, and it replaces
		// %number% in the translated title.
		sm.setDisplayName(this.main.lang.getString("Global.yourPoints").replaceAll("%number%", fc.playerFile.getInt(p.getUniqueId() + ".score") + ""));
		List<String> slore = new ArrayList<String>();
		slore.add("");
		
		for(String line : this.main.lang.getStringList("Global.yourPointsDesc")) {
			
			slore.add(line);
		}
		
		sm.setLore(slore);
		player.setItemMeta(sm);
		inv.setItem(13, player);
		
		// Reset statistics creation
		ItemStack barrier = new ItemStack(Material.BARRIER);
		ItemMeta bMeta = barrier.getItemMeta();
		bMeta.setDisplayName(this.main.lang.getString("Global.resetStats"));
		barrier.setItemMeta(bMeta);
		inv.setItem(14, barrier);
		
		// Loop for showing achievements list
		for(int i = 0; i <= 9; i++) {
			
			// Icons go to place[i], slots 20-24 and 29-33, which are two rows of five under the
			// second-row buttons at 12-14.
			ItemStack is = items[i];
			ItemMeta im = is.getItemMeta();
			im.setDisplayName(achDispName[i]);
			List<String> lore = new ArrayList<String>();
			
			lore.add("");
			
			// Disabled achievements show only the fixed notice, with no level or count lines.
			if(this.main.getConfig().getBoolean("Achievements." + achKey[i])) {
				
				// Below the level-1 threshold the player is shown level 0; with ascending
				// thresholds the loop below then adds nothing.
				if(fc.playerFile.getInt(p.getUniqueId() + ".achievements." + achKey[i]) < this.main.achievement.getInt(achName[i] + ".level1")) {
					
					lore.add("§a» " + this.main.lang.getString("Global.level") + " 0");
				}
				
				for(int n = 1; n <= 5; n++) {
					
					// Level n is listed when the count is at least threshold n and, except for n =
					// 5, below threshold n+1. With thresholds 10, 50, 100, 250, 500, a count of 75
					// matches only n = 2 and a count of 600 only n = 5.
					if(fc.playerFile.getInt(p.getUniqueId() + ".achievements." + achKey[i]) >= this.main.achievement.getInt(achName[i] + ".level" + n) && (n == 5 || fc.playerFile.getInt(p.getUniqueId() + ".achievements." + achKey[i]) < this.main.achievement.getInt(achName[i] + ".level" + (n + 1)))) {
						
						lore.add("§a» " + this.main.lang.getString("Global.level") + " " + n);
					}
				}
				
				lore.add("§e" + fc.playerFile.getInt(p.getUniqueId() + ".achievements." + achKey[i]) + " " + key[i] + " " + action[i]);
			} else {
				
				lore.add("§4This achievement is disabled!");
			}
			
			im.setLore(lore);
			is.setItemMeta(im);
			inv.setItem(place[i], is);
		}
		
		p.openInventory(inv);
	}
	
	/**
	 * i indexes the same 0-9 arrays as openInv, and a value outside that range throws
	 * ArrayIndexOutOfBoundsException. Unlike openInv, this method reloads the achievement
	 * thresholds too.
	 */
	public void achInv(Player p, int i) {
		
		fc.getFile(p);
		this.main.loadAchievements();
		this.main.loadLang();
		
		String[] achKey = {"mobSlayer", "playerSlayer", "diamondMiner", "sleeper", "enchanter", "builder", "deaths", "join", "adventurer", "breaker"};
		String[] achName = {"Mob Slayer", "Player Slayer", "Diamond Miner", "Sleeper", "Enchanter", "Builder", "Death", "Join", "Adventurer", "Breaker"};
		ItemStack[] items = {new ItemStack(Material.SKULL_ITEM, 1, (short) 2), new ItemStack(Material.SKULL_ITEM, 1, (short) 3), new ItemStack(Material.DIAMOND), new ItemStack(Material.BED), new ItemStack(Material.ENCHANTMENT_TABLE), new ItemStack(Material.GRASS), new ItemStack(Material.BONE), new ItemStack(Material.APPLE), new ItemStack(Material.LEATHER_BOOTS), new ItemStack(Material.IRON_SPADE)};
		Inventory inv = Bukkit.getServer().createInventory(p, 45, "» " + this.main.lang.getString(achName[i] + ".name") + " " + this.main.lang.getString("Global.achievement"));
			
		// Missing threshold entries read as 0, which any non-negative count has already reached.
		int numbers[] = {this.main.achievement.getInt(achName[i] + ".level1"), this.main.achievement.getInt(achName[i] + ".level2"), this.main.achievement.getInt(achName[i] + ".level3"), this.main.achievement.getInt(achName[i] + ".level4"), this.main.achievement.getInt(achName[i] + ".level5")};
			
		ItemStack is = items[i];
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(this.main.lang.getString(achName[i] + ".name"));
		List<String> lore = new ArrayList<String>();
		lore.add("§a» §e" + fc.playerFile.getInt(p.getUniqueId() + ".achievements." + achKey[i]) + " §a" + this.main.lang.getString(achName[i] + ".key") + " " + this.main.lang.getString(achName[i] + ".action"));
		im.setLore(lore);
		is.setItemMeta(im);
		// The icon in slot 13 carries the player's current count for this achievement.
		inv.setItem(13, is);
		
		// points rises by 5 per level, giving 10, 15, 20, 25 and 30, the same rewards the
		// listeners add to the score. place runs from 20 to 24, and place - 19 is the level number
		// 1-5.
		int points = 10;
		int place = 20;
		
		for(int nbr : numbers) {
			
			if(fc.playerFile.getInt(p.getUniqueId() + ".achievements." + achKey[i]) >= nbr) {
				
				ItemStack level = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
				ItemMeta mLevel = level.getItemMeta();
				mLevel.setDisplayName("§a" + this.main.lang.getString("Global.level") + " " + (place - 19));
				List<String> lLevel = new ArrayList<String>();
				
				lLevel.add("");
				lLevel.add(this.main.lang.getString("Global.description"));
				lLevel.add(this.main.lang.getString(achName[i] + ".description").replaceAll("%number%", nbr + ""));
				lLevel.add(this.main.lang.getString("Global.achievementPoints").replaceAll("%number%", points + ""));
				
				mLevel.setLore(lLevel);
				level.setItemMeta(mLevel);
				inv.setItem(place, level);
				
			} else {
				
				// count * 100 / nbr is integer division, so progress is a whole percentage. For
				// example, 37 of 50 gives 3700 / 50 = 74, then 7400.0, rounded to 7400, and is
				// shown as 74.0.
				double progress = Math.round(fc.playerFile.getInt(p.getUniqueId() + ".achievements." + achKey[i]) * 100 / nbr * 100.0) / 100.0;
				ItemStack level = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
				ItemMeta mLevel = level.getItemMeta();
				mLevel.setDisplayName("§c" + this.main.lang.getString("Global.level") + " " + (place - 19));
				List<String> lLevel = new ArrayList<String>();
				
				lLevel.add("");
				lLevel.add(this.main.lang.getString("Global.description"));
				lLevel.add(this.main.lang.getString(achName[i] + ".description").replaceAll("%number%", nbr + ""));
				lLevel.add(this.main.lang.getString("Global.achievementPoints").replaceAll("%number%", points + ""));
				lLevel.add("");
				lLevel.add(this.main.lang.getString("Global.progression").replaceAll("%number%", progress + ""));
				
				mLevel.setLore(lLevel);
				level.setItemMeta(mLevel);
				inv.setItem(place, level);
			}
			
			points += 5;
			place++;
		}
		
		ItemStack arrow = new ItemStack(Material.ARROW);
		ItemMeta mArrow = arrow.getItemMeta();
		mArrow.setDisplayName("§aGo back");
		arrow.setItemMeta(mArrow);
		// Slot 40 is the middle of the bottom row; this menu has no pane border.
		inv.setItem(40, arrow);
			
		p.openInventory(inv);
	}
	
	// Method that reset player stats
	public void resetInv(Player p) {
		
		fc.getFile(p);
		this.main.loadLang();
		
		// The player's stored file is deleted and then rebuilt by fileCreation(p), so counts and
		// score start over from what that method writes.
		fc.playerConfig.delete();
		fc.fileCreation(p);
		p.sendMessage("§6§lAchievement Plus: " + this.main.lang.getString("Global.resetStatsMessage"));
	}
}
