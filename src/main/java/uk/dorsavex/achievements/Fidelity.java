/*
 * Counts each player's joins when Achievements.join is enabled and rewards join milestones with
 * scoreboard progress, a message and score points, storing everything in the player's file through
 * FileChecker.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Fidelity implements Listener {
	private Main main;
	private FileChecker fc;
	private Message msg;
	private Scoreboards sb;
	public Fidelity(Main main,FileChecker fc,Message msg,Scoreboards sb) {
		this.sb=sb;
		this.main=main;
		this.fc=fc;
		this.msg=msg;
	}
	@EventHandler
	public void playerConnect(PlayerJoinEvent e) throws IOException  {
		Player p=e.getPlayer();
		if (main.getConfig().getBoolean("Achievements.join")) {
			fc.getFile(p);
			int joins=Math.addExact(fc.playerFile.getInt(p.getUniqueId()+".achievements.join"),1);
			fc.playerFile.set(p.getUniqueId()+".achievements.join", joins);
			fc.playerFile.save(fc.playerConfig);
			main.loadAchievements();
			// Shows progress toward the lowest threshold not yet passed; with level1 = 1, a first
			// join shows 1 of 1 and also hits the exact-match reward below.
			if (joins<=main.achievement.getInt("Join.level1")) {
				sb.scoreboard(p, main.lang.getString("Join.name"), joins,main.achievement.getInt("Join.level1"));
			}
			else if (joins<=main.achievement.getInt("Join.level2")) {
				sb.scoreboard(p, main.lang.getString("Join.name"), joins,main.achievement.getInt("Join.level2"));
			}
			else if (joins<=main.achievement.getInt("Join.level3")) {
				sb.scoreboard(p, main.lang.getString("Join.name"), joins,main.achievement.getInt("Join.level3"));
			}
			else if (joins<=main.achievement.getInt("Join.level4")) {
				sb.scoreboard(p, main.lang.getString("Join.name"), joins,main.achievement.getInt("Join.level4"));
			}
			else if (joins<=main.achievement.getInt("Join.level5")) {
				sb.scoreboard(p, main.lang.getString("Join.name"), joins,main.achievement.getInt("Join.level5"));
			}
			int[] numbers = { main.achievement.getInt("Join.level1"), main.achievement.getInt("Join.level2"), main.achievement.getInt("Join.level3"),main.achievement.getInt("Join.level4"),main.achievement.getInt("Join.level5"),};
			String[] level = { "I","II","III","IV","V"};
			// Points start at 10 and rise by 5 per tier, so reaching the level4 threshold adds 25
			// to the stored score.
			int points=10;
			int loop=0;
			for(int value : numbers) 
			{
			    if (joins==value) 
			    {
			        msg.sendMessage(p,value,main.lang.getString("Join.name")+" "+level[loop],points,main.lang.getString("Join.key"),main.lang.getString("Join.action"));
					fc.playerFile.set(p.getUniqueId()+".score", (Math.addExact(points,fc.playerFile.getInt(p.getUniqueId()+".score"))));
					fc.playerFile.save(fc.playerConfig);
			    }
			    loop++;
			    points+=5;
			}
		}
	}
}
