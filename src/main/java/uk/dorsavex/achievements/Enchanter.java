/*
 * Counts item enchantments per player when Achievements.enchanter is enabled, keeping the tally
 * under achievements.enchanter in the player's file. It loads the file through FileChecker,
 * increments and saves the counter, and reloads the achievement thresholds. It then shows
 * scoreboard progress toward the next tier and awards tier points when the count equals a
 * threshold exactly.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

public class Enchanter implements Listener {
	private Main main;
	private FileChecker fc;
	private Message msg;
	private Scoreboards sb;
	public Enchanter(Main main,FileChecker fc,Message msg,Scoreboards sb) {
		this.sb=sb;
		this.main=main;
		this.fc=fc;
		this.msg=msg;
	}
	@EventHandler
	public void playerEnchant(EnchantItemEvent e) throws IOException  {
		Player p=e.getEnchanter();
		if (main.getConfig().getBoolean("Achievements.enchanter")){
			fc.getFile(p);
			// The counter is incremented and saved before any tier check, so the tier tests see
			// the new total.
			int enchants=Math.addExact(fc.playerFile.getInt(p.getUniqueId()+".achievements.enchanter"),1);
			fc.playerFile.set(p.getUniqueId()+".achievements.enchanter", enchants);
			fc.playerFile.save(fc.playerConfig);
			main.loadAchievements();
			// Tiers are tested lowest first, which relies on level1 through level5 increasing; a
			// count equal to a threshold still shows that tier, e.g. 5 of 5.
			if (enchants<=main.achievement.getInt("Enchanter.level1")) {
				sb.scoreboard(p, main.lang.getString("Enchanter.name"), enchants,main.achievement.getInt("Enchanter.level1"));
			}
			else if (enchants<=main.achievement.getInt("Enchanter.level2")) {
				sb.scoreboard(p, main.lang.getString("Enchanter.name"), enchants,main.achievement.getInt("Enchanter.level2"));
			}
			else if (enchants<=main.achievement.getInt("Enchanter.level3")) {
				sb.scoreboard(p, main.lang.getString("Enchanter.name"), enchants,main.achievement.getInt("Enchanter.level3"));
			}
			else if (enchants<=main.achievement.getInt("Enchanter.level4")) {
				sb.scoreboard(p, main.lang.getString("Enchanter.name"), enchants,main.achievement.getInt("Enchanter.level4"));
			}
			else if (enchants<=main.achievement.getInt("Enchanter.level5")) {
				sb.scoreboard(p, main.lang.getString("Enchanter.name"), enchants,main.achievement.getInt("Enchanter.level5"));
			}
			int[] numbers = { main.achievement.getInt("Enchanter.level1"), main.achievement.getInt("Enchanter.level2"), main.achievement.getInt("Enchanter.level3"),main.achievement.getInt("Enchanter.level4"),main.achievement.getInt("Enchanter.level5"),};
			String[] level = { "I","II","III","IV","V"};
			int points=10;
			int loop=0;
			for(int value : numbers) 
			{
			    if (enchants==value) 
			    {
			        msg.sendMessage(p,value,main.lang.getString("Enchanter.name")+" "+level[loop],points,main.lang.getString("Enchanter.key"),main.lang.getString("Enchanter.action"));
					// Adds this tier's points to the score in the same fc.playerFile loaded above
					// and saves at once, so the score and the counter are written to one file.
					fc.playerFile.set(p.getUniqueId()+".score", (Math.addExact(points,fc.playerFile.getInt(p.getUniqueId()+".score"))));
					fc.playerFile.save(fc.playerConfig);
			    }
			    loop++;
			    points+=5;
			}
		}
	}
}
