/*
 * Counts the non-player creatures each player kills for the Mob Slayer achievement. Each kill
 * increments and saves the player's tally, reloads the thresholds and shows progress on the
 * sidebar. When the tally equals a threshold, the matching level is announced through Message and
 * its points are added to the player's score.
 */
package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Mobs implements Listener {
    
    private Main main;
    private FileChecker fc;
    private Message msg;
    private Scoreboards sb;
    
    public Mobs(Main main, FileChecker fc, Message msg, Scoreboards sb) {
        this.main = main;
        this.fc = fc;
        this.msg = msg;
        this.sb = sb;
    }
    
    @EventHandler
    public void playerKillMob(EntityDeathEvent e) throws IOException {
        // getKiller is null unless a player caused the death; p is used only inside the check
        // below, which requires a Player killer.
        Player p = e.getEntity().getKiller();
        // Dead players are excluded so only mobs count here; a null killer fails instanceof, which
        // also keeps p non-null in the body.
        if (!(e.getEntity() instanceof Player) && e.getEntity().getKiller() instanceof Player) {
            if (main.getConfig().getBoolean("Achievements.mobSlayer")) {
                fc.getFile(p);
                // The saved tally defaults to 0 when absent; Math.addExact throws
                // ArithmeticException instead of wrapping on overflow.
                int kills = Math.addExact(fc.playerFile.getInt(p.getUniqueId()+ ".achievements.mobSlayer"), 1);
                fc.playerFile.set(p.getUniqueId()+ ".achievements.mobSlayer", kills);
                fc.playerFile.save(fc.playerConfig);
                
                // Reloading on every kill lets threshold edits in achievements.yml take effect
                // without a restart.
                main.loadAchievements();
                
                // With the defaults 50 and 100, kill number 75 shows 75/100; once the tally is
                // past level 5 (1000 by default) no sidebar is shown.
                if (kills <= main.achievement.getInt("Mob Slayer.level1")) {
                    sb.scoreboard(p, main.lang.getString("Mob Slayer.name"), kills, main.achievement.getInt("Mob Slayer.level1"));
                } else if (kills <= main.achievement.getInt("Mob Slayer.level2")) {
                    sb.scoreboard(p, main.lang.getString("Mob Slayer.name"), kills, main.achievement.getInt("Mob Slayer.level2"));
                } else if (kills <= main.achievement.getInt("Mob Slayer.level3")) {
                    sb.scoreboard(p, main.lang.getString("Mob Slayer.name"), kills, main.achievement.getInt("Mob Slayer.level3"));
                } else if (kills <= main.achievement.getInt("Mob Slayer.level4")) {
                    sb.scoreboard(p, main.lang.getString("Mob Slayer.name"), kills, main.achievement.getInt("Mob Slayer.level4"));
                } else if (kills <= main.achievement.getInt("Mob Slayer.level5")) {
                    sb.scoreboard(p, main.lang.getString("Mob Slayer.name"), kills, main.achievement.getInt("Mob Slayer.level5"));
                }
                
                int[] numbers = {main.achievement.getInt("Mob Slayer.level1"), main.achievement.getInt("Mob Slayer.level2"), main.achievement.getInt("Mob Slayer.level3"),
                main.achievement.getInt("Mob Slayer.level4"), main.achievement.getInt("Mob Slayer.level5")};
                String[] level = {"I", "II", "III", "IV", "V"};
                int points = 10;
                int loop = 0;
                
                for (int number : numbers) {
                    // Message runs before the score is stored, so its :total adds these points to
                    // the old score itself; for example, 20 stored plus 15 prints 35.
                    if (kills == number) {
                        msg.sendMessage(p, number, main.lang.getString("Mob Slayer.name") + " " + level[loop], points, main.lang.getString("Mob Slayer.key"), main.lang.getString("Mob Slayer.action"));

                        // The stored score grows by this level's points; addExact throws on int
                        // overflow rather than saving a wrapped value.
                        fc.playerFile.set(p.getUniqueId()+ ".score", Math.addExact(points, fc.playerFile.getInt(p.getUniqueId()+ ".score")));
                        fc.playerFile.save(fc.playerConfig);
                    }
                    loop++;
                    points += 5;
                }
            }
        }
    }
}
