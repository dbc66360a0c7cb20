/*
 * Shows one player a temporary sidebar with an achievement's name and its progress toward the
 * current threshold. After the delay set in config.yml, the player is switched back to the
 * server's main scoreboard. Each call builds a new scoreboard for that player alone, so other
 * players' sidebars are untouched.
 */
package uk.dorsavex.achievements;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Scoreboards {
    
    private Main main;
    /**
     * Id of the most recently scheduled restore task; each call overwrites it.
     */
    int task;
    
    public Scoreboards(Main main) {
        this.main = main;
    }
    
    public void scoreboard(Player p, String name, int progress, int max) {
        if (main.getConfig().getBoolean("Achievements.displayScoreboard")) {
            main.loadLang();
            
            final ScoreboardManager sbm = Bukkit.getServer().getScoreboardManager();
            final Scoreboard sb = sbm.getNewScoreboard();
            // With the dummy criterion, scores change only when code sets them.
            final Objective obj = sb.registerNewObjective("achievement", "dummy");
            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
            obj.setDisplayName("§aAchivement Plus");
            
            // The two blank entries differ only in colour code because entries are keyed by their
            // text, so identical text would share one line. Higher scores sit higher in the
            // sidebar, so the lines run from 5 at the top down to 0.
            final Score blank1 = obj.getScore("§a ");
            final Score blank2 = obj.getScore("§b ");
            
            blank1.setScore(5);
            blank2.setScore(2);
            
            final Score achievement = obj.getScore("§e Achievement:");
            final Score result1 = obj.getScore("    §9» " + name);
            
            achievement.setScore(4);
            result1.setScore(3);
            
            final Score progression = obj.getScore("§e Progression:");
            final Score result2 = obj.getScore("    §9» §c" + progress + "/" + max);
            
            progression.setScore(1);
            result2.setScore(0);
            
            p.setScoreboard(sb);
            timer(p);
        }
    }
    
    private void timer(Player p) {
        // The delay is seconds times 20 ticks, so the default of 3 gives 60 ticks. The player is
        // then put back on the main scoreboard, not on any board they had before.
        task = Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                p.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
            }
        }, main.getConfig().getInt("Achievements.option.scoreboardDuration") * 20);
    }
}
