/*
 * Counts the diamond ore blocks each player breaks, when Achievements.diamondMiner is enabled in
 * config, and keeps the tally in that player's YAML file. The handler loads the file through
 * FileChecker's shared fields, then increments and saves the counter and reloads the tier
 * thresholds. It shows scoreboard progress toward the next tier. When the count lands exactly on a
 * threshold, it also sends a message and adds bonus points to the stored score.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class DiamondMined implements Listener{
	private Main main;
	private FileChecker fc;
	private Message msg;
	private Scoreboards sb;
	public DiamondMined(Main main,FileChecker fc,Message msg,Scoreboards sb) {
		this.main=main;
		this.fc=fc;
		this.msg=msg;
		this.sb=sb;
	}
	@EventHandler
	public void playerMineDiamond(BlockBreakEvent e)  throws IOException {
		Player p=e.getPlayer();
		if (e.getBlock().getType()==Material.DIAMOND_ORE) {
			if (main.getConfig().getBoolean("Achievements.diamondMiner")) {
				// getFile replaces fc.playerFile and fc.playerConfig, so it must run before every
				// read and save below.
				fc.getFile(p);
				main.loadLang();
				// A missing key reads as 0, so the first diamond stores 1; addExact throws
				// ArithmeticException instead of wrapping past Integer.MAX_VALUE.
				int diamonds=Math.addExact(fc.playerFile.getInt(p.getUniqueId()+".achievements.diamondMiner"),1);
				fc.playerFile.set(p.getUniqueId()+".achievements.diamondMiner", diamonds);
				fc.playerFile.save(fc.playerConfig);
					main.loadAchievements();
					// Shows progress toward the lowest threshold not yet passed: with level1 = 10
					// and level2 = 50, a count of 12 shows 12 of 50; a count above level5 shows
					// nothing.
					if (diamonds<=main.achievement.getInt("Diamond Miner.level1")) {
						sb.scoreboard(p, main.lang.getString("Diamond Miner.name"), diamonds,main.achievement.getInt("Diamond Miner.level1"));
					}
					else if (diamonds<=main.achievement.getInt("Diamond Miner.level2")) {
						sb.scoreboard(p, main.lang.getString("Diamond Miner.name"), diamonds,main.achievement.getInt("Diamond Miner.level2"));
					}
					else if (diamonds<=main.achievement.getInt("Diamond Miner.level3")) {
						sb.scoreboard(p, main.lang.getString("Diamond Miner.name"), diamonds,main.achievement.getInt("Diamond Miner.level3"));
					}
					else if (diamonds<=main.achievement.getInt("Diamond Miner.level4")) {
						sb.scoreboard(p, main.lang.getString("Diamond Miner.name"), diamonds,main.achievement.getInt("Diamond Miner.level4"));
					}
					else if (diamonds<=main.achievement.getInt("Diamond Miner.level5")) {
						sb.scoreboard(p, main.lang.getString("Diamond Miner.name"), diamonds,main.achievement.getInt("Diamond Miner.level5"));
					}
					int[] numbers = { main.achievement.getInt("Diamond Miner.level1"), main.achievement.getInt("Diamond Miner.level2"), main.achievement.getInt("Diamond Miner.level3"),main.achievement.getInt("Diamond Miner.level4"),main.achievement.getInt("Diamond Miner.level5"),};
					String[] level = { "I","II","III","IV","V"};
					// Points rise by 5 per tier in step with loop, so a count equal to level3
					// sends tier III with 20 points.
					int points=10;
					int loop=0;
					for(int value : numbers) 
					{
					    if (diamonds==value) 
					    {
					        msg.sendMessage(p,value,main.lang.getString("Diamond Miner.name")+" "+level[loop],points,main.lang.getString("Diamond Miner.key"),main.lang.getString("Diamond Miner.action"));
							fc.playerFile.set(p.getUniqueId()+".score", (Math.addExact(points,fc.playerFile.getInt(p.getUniqueId()+".score"))));
							fc.playerFile.save(fc.playerConfig);
					    }
					    loop++;
					    points+=5;
					}
				
			}
		}
	}
}
