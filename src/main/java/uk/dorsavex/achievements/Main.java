/*
 * Bootstraps the plugin: on enable it writes default settings into config.yml, achievements.yml
 * and lang.yml, then registers the event listeners and the achievementplus command. The parsed
 * achievements.yml and lang.yml are held in the public fields achievement and lang. Miner, Mobs
 * and Scoreboards re-read those files from disk through loadAchievements or loadLang, so edits to
 * thresholds or texts apply without a restart. The defaults are written before the listeners are
 * registered because Miner and Mobs resolve their thresholds and names through these fields.
 */
package uk.dorsavex.achievements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    
    @Override
    public void onEnable() {
        // Defaults are written in this order so that all three files exist on disk before any
        // listener fires and reloads them.
        config();
        achievements();
        language();
        
        final PluginManager pm = getServer().getPluginManager();
        
        // This FileChecker is registered as a listener in its own right; the ones passed to the
        // other listeners below are separate objects.
        pm.registerEvents(new FileChecker(this), this);
        // Each listener gets its own FileChecker, Message and Scoreboards. Message also gets a
        // FileChecker of its own, so per-player file state such as playerFile and playerConfig is
        // not shared between listeners, nor between a listener and its Message.
        pm.registerEvents(new Adventurer(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new Builder(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new Miner(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new Fidelity(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new Enchanter(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new Sleeper(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new DiamondMined(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new Kill(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        pm.registerEvents(new Mobs(this, new FileChecker(this), new Message(this, new FileChecker(this)), new Scoreboards(this)), this);
        
        // InvClicker and the command executor each receive a separate AchievementsInv, so they
        // share no state through it.
        pm.registerEvents(new InvClicker(this, new AchievementsInv(this, new FileChecker(this))), this);
        
        final CommandExecutor cmd = new Commands(new AchievementsInv(this, new FileChecker(this)));
        // getCommand returns null when the name is not declared in the plugin description, so this
        // string must match that declaration.
        getCommand("achievementplus").setExecutor(cmd);

    }
    
    @Override
    public void onDisable() {
        
    }
    
    /**
     * addDefault combined with copyDefaults(true) and saveConfig writes any missing keys into
     * config.yml with these values, and values already in the file are kept. The boolean toggles
     * switch single achievements on or off: Miner checks breaker and Mobs checks mobSlayer before
     * counting.
     */
    private void config() {
            // Main Achievements
            getConfig().addDefault("Achievements.mobSlayer", true);
            getConfig().addDefault("Achievements.playerSlayer", true);
            getConfig().addDefault("Achievements.diamondMiner", true);
            getConfig().addDefault("Achievements.sleeper", true);
            getConfig().addDefault("Achievements.enchanter", true);
            getConfig().addDefault("Achievements.join", true);
            getConfig().addDefault("Achievements.deaths", true);
            getConfig().addDefault("Achievements.breaker", true);
            getConfig().addDefault("Achievements.builder", true);
            getConfig().addDefault("Achievements.adventurer", true);
            
            // Messages options
            final List<String> messages = new ArrayList<>();
            messages.add(" ");
            messages.add("&c======== &6&lAchievement! &c=========");
            messages.add("&d          » &aAchivement get! &d\u00ab");
            // Message fills :name, :number, :key, :action, :score and :total in each chat line,
            // turns & into section-sign colour codes and skips lines that start with #.
            messages.add("&b   :name - :number :key :action!");
            messages.add("&3        Score: +:score &e(:total points)");
            messages.add("&c======== &6&lAchievement! &c=========");
            messages.add(" ");
            getConfig().addDefault("Achievements.messages.chat", messages);
            getConfig().addDefault("Achievements.messages.title", "&aCongratulations!");
            getConfig().addDefault("Achievements.messages.subtitle", "&bYou just :action &6:number :key&b!");
            // The broadcast line is filled only with :player and :achievement, the latter being
            // the achievement name with its level numeral.
            getConfig().addDefault("Achievements.messages.broadcast", "&b:player &acompleted the achievement :achievement");
            
            // Achievements options
            getConfig().addDefault("Achievements.launchFirework", true);
            getConfig().addDefault("Achievements.broadcastMessage", true);
            getConfig().addDefault("Achievements.displayScoreboard", true);
            // Scoreboards multiplies this by 20 to get a delay in server ticks, so the default of
            // 3 keeps the sidebar up for 60 ticks.
            getConfig().addDefault("Achievements.option.scoreboardDuration", 3); // Scale: seconds
            
            // Rewards
            getConfig().addDefault("Achievements.rewards.I", 0); // Item ID
            // Message picks one of these keys by the Roman numeral found in the achievement name
            // and gives the player an ItemStack built from the number.
            getConfig().addDefault("Achievements.rewards.II", 0);
            getConfig().addDefault("Achievements.rewards.III", 0);
            getConfig().addDefault("Achievements.rewards.IV", 0);
            getConfig().addDefault("Achievements.rewards.V", 0);
        
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
    
    /**
     * Both fields are public and replaced outright by the loaders below, so callers must read the
     * field again after a reload rather than keep an older reference.
     */
    public FileConfiguration achievement = new YamlConfiguration();
    public FileConfiguration lang = new YamlConfiguration();
    /**
     * Written by achievements, language, loadLang and loadAchievements in turn, so it always
     * refers to whichever file was handled last.
     */
    public File f;
    
    /**
     * When achievements.yml does not exist yet, loadConfiguration returns an empty configuration.
     * On first start every key then comes from the defaults below, and save creates the file.
     */
    private void achievements() {
        f = new File(getDataFolder(), "achievements.yml");
        // The chained assignment sets the field and a local alias to the same object, so the
        // defaults added below also reach main.achievement.
        FileConfiguration achievements = achievement = YamlConfiguration.loadConfiguration(f);
        
            // Achievements levels
            achievements.addDefault("Mob Slayer.level1", 50);
            achievements.addDefault("Mob Slayer.level2", 100);
            achievements.addDefault("Mob Slayer.level3", 200);
            achievements.addDefault("Mob Slayer.level4", 500);
            achievements.addDefault("Mob Slayer.level5", 1000);

            achievements.addDefault("Player Slayer.level1", 10);
            achievements.addDefault("Player Slayer.level2", 25);
            achievements.addDefault("Player Slayer.level3", 50);
            achievements.addDefault("Player Slayer.level4", 100);
            achievements.addDefault("Player Slayer.level5", 200);

            achievements.addDefault("Diamond Miner.level1", 10);
            achievements.addDefault("Diamond Miner.level2", 25);
            achievements.addDefault("Diamond Miner.level3", 50);
            achievements.addDefault("Diamond Miner.level4", 100);
            achievements.addDefault("Diamond Miner.level5", 200);

            achievements.addDefault("Sleeper.level1", 50);
            achievements.addDefault("Sleeper.level2", 200);
            achievements.addDefault("Sleeper.level3", 500);
            achievements.addDefault("Sleeper.level4", 1000);
            achievements.addDefault("Sleeper.level5", 2000);

            achievements.addDefault("Enchanter.level1", 5);
            achievements.addDefault("Enchanter.level2", 20);
            achievements.addDefault("Enchanter.level3", 50);
            achievements.addDefault("Enchanter.level4", 100);
            achievements.addDefault("Enchanter.level5", 200);

            achievements.addDefault("Join.level1", 25);
            achievements.addDefault("Join.level2", 75);
            achievements.addDefault("Join.level3", 150);
            achievements.addDefault("Join.level4", 300);
            achievements.addDefault("Join.level5", 500);

            achievements.addDefault("Death.level1", 10);
            achievements.addDefault("Death.level2", 25);
            achievements.addDefault("Death.level3", 50);
            achievements.addDefault("Death.level4", 100);
            achievements.addDefault("Death.level5", 200);

            achievements.addDefault("Breaker.level1", 500);
            achievements.addDefault("Breaker.level2", 1000);
            achievements.addDefault("Breaker.level3", 2500);
            achievements.addDefault("Breaker.level4", 5000);
            achievements.addDefault("Breaker.level5", 10000);

            achievements.addDefault("Builder.level1", 200);
            achievements.addDefault("Builder.level2", 500);
            achievements.addDefault("Builder.level3", 1000);
            achievements.addDefault("Builder.level4", 2000);
            achievements.addDefault("Builder.level5", 5000);

            achievements.addDefault("Adventurer.level1", 10);
            achievements.addDefault("Adventurer.level2", 25);
            achievements.addDefault("Adventurer.level3", 50);
            achievements.addDefault("Adventurer.level4", 100);
            achievements.addDefault("Adventurer.level5", 200);

        // As with config.yml, copyDefaults fills only keys that are missing, so values an admin
        // has already edited survive the save.
        achievements.options().copyDefaults(true);
        
        try {
            // If saving fails the trace is only printed; the in-memory defaults remain in the
            // field, so the plugin keeps running without the file.
            achievements.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }      
    }
    
    private void language() {
        f = new File(getDataFolder(), "lang.yml");
        lang = YamlConfiguration.loadConfiguration(f);
        
        // The five arrays are parallel: index i in each belongs to the same achievement, and the
        // loop bound of 10 must match their length. Adding an achievement therefore means
        // extending all five arrays and the bound.
        String[] name = {"Mob Slayer", "Player Slayer", "Diamond Miner", "Sleeper", "Enchanter", "Builder", "Death", "Join", "Adventurer", "Breaker"};
        // These display names carry section-sign colour codes directly, unlike the config.yml
        // templates, which use & and are converted in Message.
        String[] disp = {"§cThe Walking Dead", "§9Player Slayer", "§bDiamond Miner", "§dSleeper", "§3Enchanter", "§1Builder", "§8Deadman", "§aFidelity", "§6Adventurer", "§5Breaker"};
        String[] key = {"mobs", "players", "diamonds", "times", "items", "blocks", "times", "times", "kilometers", "blocks"};
        String[] action = {"killed", "slained", "mined", "slept", "enchanted", "placed", "dead", "joined", "walked", "broken"};
        String[] desc = {"Kill %number% mobs", "Slain %number% players", "Mine %number% diamonds", "Sleep %number% times", "Enchant %number% items", "Place %number% blocks", "Die %number% times", 
            "Join the server %number% times", "Walk %number% kilometers", "Break %number% blocks"};
        
        for (int i=0; i < 10; i++) {
            // Builds keys such as Breaker.name, Breaker.key, Breaker.action and
            // Breaker.description; Miner and Mobs read the first three through main.lang.
            lang.addDefault(name[i] + ".name", disp[i]);
            lang.addDefault(name[i] + ".key", key[i]);
            lang.addDefault(name[i] + ".action", action[i]);
            // The grey §7 prefix is added only here, so the array texts themselves carry no
            // colour.
            lang.addDefault(name[i] + ".description", "§7" + desc[i]);
        }
        
            // Global
            lang.addDefault("Global.achievement", "Achievement");
            lang.addDefault("Global.resetStats", "§cReset stats");
            lang.addDefault("Global.resetStatsMessage", "§cYour stats have been reset!");
            lang.addDefault("Global.enabledAchievements", "§a» Enabled achievements");
            // These texts use %number% as their placeholder, not the :number form used in
            // config.yml.
            lang.addDefault("Global.yourPoints", "§6Your points: §e%number%");
            final List<String> yourPointsDesc = new ArrayList<>();
            yourPointsDesc.add("§dWin points by");
            yourPointsDesc.add("§dcompleting achievements");
            lang.addDefault("Global.yourPointsDesc", yourPointsDesc);
            lang.addDefault("Global.description", "§bDescription:");
            lang.addDefault("Global.level", "Level");
            lang.addDefault("Global.achievementPoints", "§7+%number% Achievement points");
            lang.addDefault("Global.progression", "§7Progression: §c%number%%");
        
        lang.options().copyDefaults(true);
        try {
            lang.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Re-reads lang.yml into a fresh configuration. On an I/O or YAML error the trace is printed
     * and lang is left without the file's values, so getString lookups return null rather than the
     * previous texts.
     */
    public void loadLang() {
        f = new File(getDataFolder(), "lang.yml");
        lang = new YamlConfiguration();

        try {
            lang.load(f);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same pattern for achievements.yml. Miner and Mobs call this on every counted event, so if
     * the file is missing or broken every threshold reads as 0 through getInt.
     */
    public void loadAchievements() {
        f = new File(getDataFolder(), "achievements.yml");
        achievement = new YamlConfiguration();

        try {
            achievement.load(f);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
}
