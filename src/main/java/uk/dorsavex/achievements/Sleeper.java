/*
 * Counts each player's bed exits and tracks them as a five-level sleeper achievement. When the
 * config flag is on, each bed-leave event loads the player file, adds one to the saved count,
 * saves it and calls loadAchievements. It then shows progress on the scoreboard and, on reaching a
 * level threshold exactly, sends a level message and adds points to the player's score.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;

public class Sleeper implements Listener {
	
	private Main main;
	private FileChecker fc;
	private Message msg;
	private Scoreboards sb;
	
	public Sleeper(Main main, FileChecker fc, Message msg, Scoreboards sb) {
		this.main = main;
		this.fc = fc;
		this.msg = msg;
		this.sb = sb;
		
	}

		@SuppressWarnings({ "deprecation" })
		@EventHandler
		public void playerSleep(PlayerBedLeaveEvent e) throws IOException {
					
			//Check boolean
			if (!main.getConfig().getBoolean("Achievements.sleeper")) {
				
				return; 
			}
			
			//load player
			Player p = e.getPlayer();
			
			//check player has file
			fc.getFile(p);
			
			//Add to player file
			int sleeps = Math.addExact(fc.playerFile.getInt(p.getUniqueId() + ".achievements.sleeper"), 1);
			// The count was raised with addExact, which throws ArithmeticException on int overflow
			// instead of wrapping to a negative total.
			fc.playerFile.set(p.getUniqueId() + ".achievements.sleeper", sleeps);
			fc.playerFile.save(fc.playerConfig);
			main.loadAchievements();
			//add number to scoreboard
			
			if (sleeps <= main.achievement.getInt("Sleeper.level1")){
				// The first threshold not yet passed becomes the target; with level1 at 10 and
				// level2 at 25, a count of 12 shows 12 of 25, and a count above level5 shows
				// nothing.
				sb.scoreboard(p, main.lang.getString("Sleeper.name"), sleeps, main.achievement.getInt("Sleeper.level1"));
			} else if (sleeps <= main.achievement.getInt("Sleeper.level2")) {
				sb.scoreboard(p, main.lang.getString("Sleeper.name"), sleeps, main.achievement.getInt("Sleeper.level2"));
			} else if (sleeps <= main.achievement.getInt("Sleeper.level3")) {
				sb.scoreboard(p, main.lang.getString("Sleeper.name"), sleeps, main.achievement.getInt("Sleeper.level3"));
			}else if (sleeps <= main.achievement.getInt("Sleeper.level4")){
				sb.scoreboard(p, main.lang.getString("Sleeper.name"), sleeps, main.achievement.getInt("Sleeper.level4"));
			}else if (sleeps <= main.achievement.getInt("Sleeper.level5")){
				sb.scoreboard(p, main.lang.getString("Sleeper.name"), sleeps, main.achievement.getInt("Sleeper.level5"));
			}
			
			int[] numbers = {main.achievement.getInt("Sleeper.level1"), main.achievement.getInt("Sleeper.level2"),
					main.achievement.getInt("Sleeper.level3"), main.achievement.getInt("Sleeper.level4"), main.achievement.getInt("Sleeper.level5")};
			String[] level = {"I", "II", "III", "IV", "V"};
			
			int points = 10;
			int loop = 0;
			
			for(int number : numbers)
			{
			    // Only an exact match awards, so a level pays once, on the bed exit that reaches
			    // it.
			    if(sleeps == number)
			    {
			    	//send message
			    	msg.sendMessage(p, number, main.lang.getString("Sleeper.name") + " " + level[loop], points, main.lang.getString("Sleeper.key"), main.lang.getString("Sleeper.action"));
			    	
			    	fc.playerFile.set(p.getUniqueId() + ".score", Math.addExact(points, fc.playerFile.getInt(p.getUniqueId() + ".score")));
			    	fc.playerFile.save(fc.playerConfig);
	    			 
			    } 
			    	
			    loop++;
			    	
			    points += 5;
			}
		}

}
