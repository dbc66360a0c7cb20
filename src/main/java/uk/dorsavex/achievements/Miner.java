package uk.dorsavex.achievements;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Miner implements Listener {
    
    private Main main;
    private FileChecker fc;
    private Message msg;
    private Scoreboards sb;

    public Miner(Main main, FileChecker fc, Message msg, Scoreboards sb) {
        this.sb = sb;
        this.main = main;
        this.fc = fc;
        this.msg = msg;
    }
    
    @EventHandler
    public void breakBlock(BlockBreakEvent e) throws IOException {
        Player p = e.getPlayer();
        // The config.yml toggle is checked first; while it is false nothing is counted, and breaks
        // made during that time are never added later.
        if (main.getConfig().getBoolean("Achievements.breaker")) {
            fc.getFile(p);
            // Cancelled breaks are skipped because the block stays in place.
            if (!e.isCancelled()) {
                // Reads the saved counter, which is 0 when absent, and adds one; Math.addExact
                // throws ArithmeticException rather than wrapping past Integer.MAX_VALUE.
                int blocks = Math.addExact(fc.playerFile.getInt(p.getUniqueId() + ".achievements.breaker"), 1);
                fc.playerFile.set(p.getUniqueId() + ".achievements.breaker", blocks);
                // The file is saved on every break; an IOException leaves the handler and is
                // logged by the event system.
                fc.playerFile.save(fc.playerConfig);
                
                main.loadAchievements();
                
                // Shows progress against the first threshold not yet passed: with the defaults 500
                // and 1000, break number 600 fails the first test and shows 600/1000. Once the
                // count is past level 5 no branch matches and no sidebar appears.
                if (blocks <= main.achievement.getInt("Breaker.level1")) {
                    sb.scoreboard(p, main.lang.getString("Breaker.name"), blocks, main.achievement.getInt("Breaker.level1"));
                } else if (blocks <= main.achievement.getInt("Breaker.level2")) {
                    sb.scoreboard(p, main.lang.getString("Breaker.name"), blocks, main.achievement.getInt("Breaker.level2"));
                } else if (blocks <= main.achievement.getInt("Breaker.level3")) {
                    sb.scoreboard(p, main.lang.getString("Breaker.name"), blocks, main.achievement.getInt("Breaker.level3"));
                } else if (blocks <= main.achievement.getInt("Breaker.level4")) {
                    sb.scoreboard(p, main.lang.getString("Breaker.name"), blocks, main.achievement.getInt("Breaker.level4"));
                } else if (blocks <= main.achievement.getInt("Breaker.level5")) {
                    sb.scoreboard(p, main.lang.getString("Breaker.name"), blocks, main.achievement.getInt("Breaker.level5"));
                }
                
                int[] numbers = {main.achievement.getInt("Breaker.level1"), main.achievement.getInt("Breaker.level2"), main.achievement.getInt("Breaker.level3"), main.achievement.getInt("Breaker.level4"), main.achievement.getInt("Breaker.level5")};
                String[] level = {"I", "II", "III", "IV", "V"};
                int points = 10;
                int loop = 0;
                
                for (int number : numbers) {
                    // Because the test is exact equality, each level is awarded once, as the count
                    // passes through it; if two thresholds were equal, both would be awarded on
                    // the same break.
                    if (blocks == number) {
                        msg.sendMessage(p, number, main.lang.getString("Breaker.name") + " " + level[loop], points, main.lang.getString("Breaker.key"), main.lang.getString("Breaker.action"));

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
