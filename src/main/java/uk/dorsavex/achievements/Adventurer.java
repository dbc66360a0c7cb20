/*
 * Counts walking for the Adventurer achievement: each move into a new block raises
 * '.achievements.asset.walked' in fc.playerFile, and every 1000 such steps reset it and add one to
 * '.achievements.adventurer'. After that increment the scoreboard shows progress toward the next
 * threshold, and any level reached exactly is announced through msg and added to the stored score.
 * Nothing is counted while Achievements.adventurer is off.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Adventurer implements Listener {

	private Main main;
	private FileChecker fc;
	private Message msg;
	private Scoreboards sb;
	
	public Adventurer(Main main, FileChecker fc, Message msg, Scoreboards sb) {
		
		this.sb = sb;
		this.main = main;
		this.fc = fc;
		this.msg = msg;
	}
	
	@EventHandler
	public void move(PlayerMoveEvent e) throws IOException {
		
		Player p = e.getPlayer();
		if(main.getConfig().getBoolean("Achievements.adventurer")) {
			fc.getFile(p);
			
			// We check if player moved to another block in order to ignore head movement
			if(e.getFrom().getBlockX() != e.getTo().getBlockX() || e.getFrom().getBlockZ() != e.getTo().getBlockZ()) {
				
				// We set new amount of block walked
				int walk = Math.addExact(fc.playerFile.getInt(p.getUniqueId() + ".achievements.asset.walked"),1);
				// Only X and Z block changes count, so jumps and falls add nothing, and one event
				// that crosses several blocks adds just one. addExact throws ArithmeticException
				// rather than wrapping.
				fc.playerFile.set(p.getUniqueId() + ".achievements.asset.walked", walk);
				// The file is saved on every counted step, not only at the 1000 mark.
				fc.playerFile.save(fc.playerConfig);
				this.main.loadLang();
				
				// Using >= means a stored walked value already past 1000 still triggers, and the
				// reset below returns it to 0.
				if(walk >= 1000) {
					
					// We get the adventurer count from the player file then add 1 and reset the walked blocks
					int adventurer =  Math.addExact(fc.playerFile.getInt(p.getUniqueId() + ".achievements.adventurer"),1);
					fc.playerFile.set(p.getUniqueId() + ".achievements.adventurer", adventurer);
					fc.playerFile.set(p.getUniqueId() + ".achievements.asset.walked", 0);
					fc.playerFile.save(fc.playerConfig);
					this.main.loadAchievements();
					
					// We display scoreboard in order to display the progress in real time
					if(adventurer <= this.main.achievement.getInt("Adventurer.level1")) { 
						
						// The chain picks the first threshold not yet passed. With thresholds 5,
						// 10, 20, 40, 80 and a count of 7, the target shown is 10; past level 5 no
						// scoreboard is shown.
						sb.scoreboard(p, main.lang.getString("Adventurer.name"), adventurer, this.main.achievement.getInt("Adventurer.level1"));
					} else if(adventurer <= this.main.achievement.getInt("Adventurer.level2")) {
						
						sb.scoreboard(p, main.lang.getString("Adventurer.name"), adventurer, this.main.achievement.getInt("Adventurer.level2"));
					} else if(adventurer <= this.main.achievement.getInt("Adventurer.level3")) {
						
						sb.scoreboard(p, main.lang.getString("Adventurer.name"), adventurer, this.main.achievement.getInt("Adventurer.level3"));
					} else if(adventurer <= this.main.achievement.getInt("Adventurer.level4")) {
						
						sb.scoreboard(p, main.lang.getString("Adventurer.name"), adventurer, this.main.achievement.getInt("Adventurer.level4"));
					} else if(adventurer <= this.main.achievement.getInt("Adventurer.level5")) {
						
						sb.scoreboard(p, main.lang.getString("Adventurer.name"), adventurer, this.main.achievement.getInt("Adventurer.level5"));
					}
					
					int numbers[] = {this.main.achievement.getInt("Adventurer.level1"), this.main.achievement.getInt("Adventurer.level2"), this.main.achievement.getInt("Adventurer.level3"), this.main.achievement.getInt("Adventurer.level4"), this.main.achievement.getInt("Adventurer.level5")};
					String level[] = {"I", "II", "III", "IV", "V"};
					int points = 10;
					int loop = 0;
					
					for(int number : numbers) {
						
						// Equality suffices because the count rises by one and so lands on each
						// threshold. Levels pay 10, 15, 20, 25 and 30 points, and level[loop]
						// gives the numeral.
						if(adventurer == number) {
							
							msg.sendMessage(p, number, this.main.lang.getString("Adventurer.name") + " " + level[loop], points, this.main.lang.getString("Adventurer.key"), this.main.lang.getString("Adventurer.action"));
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
}
