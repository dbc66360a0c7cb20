/*
 * Announces a reached achievement level to one player. It sends the configured chat lines with
 * their placeholders filled in, shows a title, gives a reward item, and, depending on config.yml,
 * launches a firework and broadcasts to the server. Callers pass the level's threshold, the
 * display name with its Roman numeral appended, and the points awarded. sendMessage reads the
 * player's stored score through its own FileChecker to compute the running total. Every template
 * comes from config.yml, and & is turned into the section sign before sending.
 */
package uk.dorsavex.achievements;

import com.connorlinfoot.titleapi.TitleAPI;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.FireworkMeta;

public class Message {
    
    private Main main;
    private FileChecker fc;
    
    public Message(Main main, FileChecker fc) {
        this.main = main;
        this.fc = fc;
    }
    
    /*
        * number = Amount reached for the achievement level
        * name = Name of the achievement
        * score = Number of points gained
        * key = What is counted
        * action = Action (performed)   
    */
    
    public void sendMessage(Player p, int number, String name, int score, String key, String action) {
        PlayerInventory inventory = p.getInventory();
        // Loads this player's data into fc.playerFile; the :total placeholder below reads the
        // stored score from it.
        fc.getFile(p);
        
        for (String line : main.getConfig().getStringList("Achievements.messages.chat")) {
            if (!line.startsWith("#")) {
                // :total is this level's points plus the stored score, because callers save the
                // new score only after this call returns. For example, 40 stored plus a level
                // worth 15 prints 55. Math.addExact throws ArithmeticException on int overflow
                // instead of wrapping.
                p.sendMessage(line
                        .replaceAll("&", "§")
                        .replaceAll(":number", number + "")
                        .replaceAll(":name", name)
                        .replaceAll(":key", key)
                        .replaceAll(":total", Math.addExact(score, fc.playerFile.getInt(p.getUniqueId() + ".score"))+ "")
                        .replaceAll(":score", score + "")
                        .replaceAll(":action", action)); 
            }
        }
           
        sendTitle(p, number, key, action);
                  
        // IV is tested before V, and III before II before I, because each of these numerals
        // contains a shorter one. For example, "Breaker IV" contains "V", so testing V first would
        // hand out the V reward.
        if (name.contains("IV")) {
            inventory.addItem(new ItemStack(main.getConfig().getInt("Achievements.rewards.IV")));
        } else if (name.contains("V")) {
            inventory.addItem(new ItemStack(main.getConfig().getInt("Achievements.rewards.V")));
        } else if (name.contains("III")) {
            inventory.addItem(new ItemStack(main.getConfig().getInt("Achievements.rewards.III")));
        } else if (name.contains("II")) {
            inventory.addItem(new ItemStack(main.getConfig().getInt("Achievements.rewards.II")));
        } else if (name.contains("I")) {
            inventory.addItem(new ItemStack(main.getConfig().getInt("Achievements.rewards.I")));
        }
        
        if (main.getConfig().getBoolean("Achievements.launchFirework")) {
            launchFirework(p);
        }
        
        if (main.getConfig().getBoolean("Achievements.broadcastMessage")) {
            Bukkit.broadcastMessage(main.getConfig().getString("Achievements.messages.broadcast")
                    .replaceAll("&", "§")
                    .replaceAll(":player", p.getName())
                    .replaceAll(":achievement", name));
        }
    }
    
    // Fireworks
    
    private void launchFirework(Player p) {
        // The rocket is spawned at the player's current location, in the player's world.
        Firework fw = p.getWorld().spawn(p.getLocation(), Firework.class);
        final FireworkMeta fwm = fw.getFireworkMeta();
        
        // The line below is needed in order to build firework effects
        FireworkEffect.Builder builder = FireworkEffect.builder();
        
        builder.withTrail();
        builder.withColor(Color.NAVY);
        builder.withColor(Color.RED);
        builder.with(FireworkEffect.Type.STAR);
        
        fwm.addEffect(builder.build());
        // Power 1 gives a short flight before the trailing navy and red star burst.
        fwm.setPower(1);
        
        fw.setFireworkMeta(fwm);
    }
    
    // Title
    
    private void sendTitle(Player p, int number, String key, String action) {
        // Title and subtitle accept :player, :number, :key and :action, but not :name, :score or
        // :total, because those values are not passed into this method.
        final String title = main.getConfig().getString("Achievements.messages.title")
                .replaceAll("&", "§")
                .replaceAll(":player", p.getName())
                .replaceAll(":number", number + "")
                .replaceAll(":key", key)
                .replaceAll(":action", action);

        final String subtitle = main.getConfig().getString("Achievements.messages.subtitle")
                .replaceAll("&", "§")
                .replaceAll(":player", p.getName())
                .replaceAll(":number", number + "")
                .replaceAll(":key", key)
                .replaceAll(":action", action);

        // 20, 100 and 20 are TitleAPI's fade-in, stay and fade-out times in ticks, about 1, 5 and
        // 1 seconds.
        TitleAPI.sendFullTitle(p, 20, 100, 20, title, subtitle);
    }
}
