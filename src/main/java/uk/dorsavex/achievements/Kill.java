/*
 * Tracks two counters from each player death: a kill count for a player who made the kill and a
 * death count for the player who died. Each counter loads the file through FileChecker, increments
 * and saves, reloads the thresholds and shows scoreboard progress. A count that equals a tier
 * threshold earns 10 to 30 points. The killer is fully handled and saved before the victim's file
 * is loaded, because both go through FileChecker's single shared playerFile.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Kill implements Listener {
	private Main main;
	private FileChecker fc;
	private Message msg;
	private Scoreboards sb;
	public Kill(Main main,FileChecker fc,Message msg,Scoreboards sb) {
		this.main=main;
		this.fc=fc;
		this.msg=msg;
		this.sb=sb;
	}
	@EventHandler
	public void playerKill(PlayerDeathEvent e) throws IOException {
		// getKiller is null when no player made the kill, and instanceof is false for null, so
		// only player kills are counted here; every death still reaches the victim section below.
		if (e.getEntity().getKiller() instanceof Player ) {
			Player p=e.getEntity().getKiller();
			if (main.getConfig().getBoolean("Achievements.playerSlayer")){
				fc.getFile(p);
				int kills=Math.addExact(fc.playerFile.getInt(p.getUniqueId()+".achievements.playerSlayer"),1);
				fc.playerFile.set(p.getUniqueId()+".achievements.playerSlayer", kills);
				fc.playerFile.save(fc.playerConfig);
				main.loadAchievements();
				// Tiers are checked lowest first; a kill count above level5 matches none and shows
				// no scoreboard.
				if (kills<=main.achievement.getInt("Player Slayer.level1")) {
					sb.scoreboard(p, main.lang.getString("Player Slayer.name"), kills,main.achievement.getInt("Player Slayer.level1"));
				}
				else if (kills<=main.achievement.getInt("Player Slayer.level2")) {
					sb.scoreboard(p, main.lang.getString("Player Slayer.name"), kills,main.achievement.getInt("Player Slayer.level2"));
				}
				else if (kills<=main.achievement.getInt("Player Slayer.level3")) {
					sb.scoreboard(p, main.lang.getString("Player Slayer.name"), kills,main.achievement.getInt("Player Slayer.level3"));
				}
				else if (kills<=main.achievement.getInt("Player Slayer.level4")) {
					sb.scoreboard(p, main.lang.getString("Player Slayer.name"), kills,main.achievement.getInt("Player Slayer.level4"));
				}
				else if (kills<=main.achievement.getInt("Player Slayer.level5")) {
					sb.scoreboard(p, main.lang.getString("Player Slayer.name"), kills,main.achievement.getInt("Player Slayer.level5"));
				}
				int[] numbers = { main.achievement.getInt("Player Slayer.level1"), main.achievement.getInt("Player Slayer.level2"), main.achievement.getInt("Player Slayer.level3"),main.achievement.getInt("Player Slayer.level4"),main.achievement.getInt("Player Slayer.level5"),};
				String[] level = { "I","II","III","IV","V"};
				// points and loop advance together, so a kill count equal to the level2 threshold
				// sends tier II with 15 points.
				int points=10;
				int loop=0;
				for(int value : numbers) 
				{
				    if (kills==value) 
				    {
				        msg.sendMessage(p,value,main.lang.getString("Player Slayer.name")+" "+level[loop],points,main.lang.getString("Player Slayer.key"),main.lang.getString("Player Slayer.action"));
						fc.playerFile.set(p.getUniqueId()+".score", (Math.addExact(points,fc.playerFile.getInt(p.getUniqueId()+".score"))));
						fc.playerFile.save(fc.playerConfig);
				    }
				    loop++;
				    points+=5;
				}
			}
		}
		Player victim=e.getEntity();
		// Loading the victim's file replaces fc.playerFile and fc.playerConfig, so the killer's
		// changes must already be saved; this load happens even when the deaths achievement is
		// disabled.
		fc.getFile(victim);
		if (main.getConfig().getBoolean("Achievements.deaths")) {
			// A missing key reads as 0, so a first death stores 1; addExact throws rather than
			// wrapping to a negative count.
			int deaths=Math.addExact(fc.playerFile.getInt(victim.getUniqueId()+".achievements.deaths"),1);
			fc.playerFile.set(victim.getUniqueId()+".achievements.deaths", deaths);
			fc.playerFile.save(fc.playerConfig);
			
				main.loadAchievements();
				if (deaths<=main.achievement.getInt("Death.level1")) {
					sb.scoreboard(victim, main.lang.getString("Death.name"), deaths,main.achievement.getInt("Death.level1"));
				}
				else if (deaths<=main.achievement.getInt("Death.level2")) {
					sb.scoreboard(victim, main.lang.getString("Death.name"), deaths,main.achievement.getInt("Death.level2"));
				}
				else if (deaths<=main.achievement.getInt("Death.level3")) {
					sb.scoreboard(victim, main.lang.getString("Death.name"), deaths,main.achievement.getInt("Death.level3"));
				}
				else if (deaths<=main.achievement.getInt("Death.level4")) {
					sb.scoreboard(victim, main.lang.getString("Death.name"), deaths,main.achievement.getInt("Death.level4"));
				}
				else if (deaths<=main.achievement.getInt("Death.level5")) {
					sb.scoreboard(victim, main.lang.getString("Death.name"), deaths,main.achievement.getInt("Death.level5"));
				}
				int[] numbers = { main.achievement.getInt("Death.level1"), main.achievement.getInt("Death.level2"), main.achievement.getInt("Death.level3"),main.achievement.getInt("Death.level4"),main.achievement.getInt("Death.level5"),};
				String[] level = { "I","II","III","IV","V"};
				// Death tiers use the same reward scale, from 10 points at level1 to 30 at level5,
				// and add them to the victim's own score.
				int points=10;
				int loop=0;
				for(int value : numbers) 
				{
				    if (deaths==value) 
				    {
				        msg.sendMessage(victim,value,main.lang.getString("Death.name")+" "+level[loop],points,main.lang.getString("Death.key"),main.lang.getString("Death.action"));
						fc.playerFile.set(victim.getUniqueId()+".score", (Math.addExact(points,fc.playerFile.getInt(victim.getUniqueId()+".score"))));
						fc.playerFile.save(fc.playerConfig);
				    }
				    loop++;
				    points+=5;
				}
		}
	}
}
