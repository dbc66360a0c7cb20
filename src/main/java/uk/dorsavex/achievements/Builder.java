/*
 * Counts blocks a player places for the Builder achievement, keeping the total at
 * '.achievements.builder' in fc.playerFile and saving it after each placement. The new total
 * drives the same scoreboard and level rewards as Adventurer, using the Builder thresholds.
 * Nothing is counted while Achievements.builder is off.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Builder implements Listener {
	
	private Main main;
	private FileChecker fc;
	private Message msg;
	private Scoreboards sb;
	
	public Builder(Main main, FileChecker fc, Message msg, Scoreboards sb) {
		
		this.sb = sb;
		this.main = main;
		this.fc = fc;
		this.msg = msg;
	}
	
	@EventHandler
	public void placeBlock(BlockPlaceEvent e) throws IOException {
		
		Player p = e.getPlayer();
		if(this.main.getConfig().getBoolean("Achievements.builder")) {
			fc.getFile(p);
			
			// Cancelled placements are skipped, so blocks that are not actually placed do not
			// count.
			if(!(e.isCancelled())) {
				
				// We get the number of block place from the player file then add 1
				int blocks =  Math.addExact(fc.playerFile.getInt(p.getUniqueId() + ".achievements.builder"),1);
				// addExact throws ArithmeticException rather than wrapping past Integer.MAX_VALUE.
				fc.playerFile.set(p.getUniqueId() + ".achievements.builder", blocks);
				fc.playerFile.save(fc.playerConfig);
				this.main.loadAchievements();
				
				// We display scoreboard in order to display the number of blocks placed in real time
				if(blocks <= this.main.achievement.getInt("Builder.level1")) {
					
					// Shows the first threshold not yet passed. With thresholds 50, 100, 500,
					// 1000, 5000 and 120 blocks, the target is 500; past level 5 nothing is shown.
					sb.scoreboard(p, this.main.lang.getString("Builder.name"), blocks, this.main.achievement.getInt("Builder.level1"));
				} else if(blocks <= this.main.achievement.getInt("Builder.level2")) {
					
					sb.scoreboard(p, this.main.lang.getString("Builder.name"), blocks, this.main.achievement.getInt("Builder.level2"));
				} else if(blocks <= this.main.achievement.getInt("Builder.level3")) {
					
					sb.scoreboard(p, this.main.lang.getString("Builder.name"), blocks, this.main.achievement.getInt("Builder.level3"));
				} else if(blocks <= this.main.achievement.getInt("Builder.level4")) {
					
					sb.scoreboard(p, this.main.lang.getString("Builder.name"), blocks, this.main.achievement.getInt("Builder.level4"));
				} else if(blocks <= this.main.achievement.getInt("Builder.level5")) {
					
					sb.scoreboard(p, this.main.lang.getString("Builder.name"), blocks, this.main.achievement.getInt("Builder.level5"));
				}
				
				int numbers[] = {this.main.achievement.getInt("Builder.level1"), this.main.achievement.getInt("Builder.level2"), this.main.achievement.getInt("Builder.level3"), this.main.achievement.getInt("Builder.level4"), this.main.achievement.getInt("Builder.level5")};
				String level[] = {"I", "II", "III", "IV", "V"};
				int points = 10;
				int loop = 0;
				
				for(int number : numbers) {
					
					// A level is rewarded only when the new total equals its threshold, which
					// happens once per level because the total rises by one at a time. Points go
					// from 10 to 30 in steps of 5.
					if(blocks == number) {
						
						msg.sendMessage(p, number, this.main.lang.getString("Builder.name") + " " + level[loop], points, this.main.lang.getString("Builder.key"), this.main.lang.getString("Builder.action"));
						fc.playerFile.set(p.getUniqueId() + ".score", Math.addExact(points, fc.playerFile.getInt(p.getUniqueId() + ".score")));
						fc.playerFile.save(fc.playerConfig);
					}
					loop++;
					points += 5;
				}
			}
		}
	}
}
