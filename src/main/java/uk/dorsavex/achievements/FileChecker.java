/*
 * Manages the per-player YAML files kept at players/<uuid>.yml in the plugin data folder. On join
 * it makes sure every counter key exists, with a default of 0. getFile loads one player's file
 * into the public playerFile and playerConfig fields, which the achievement listeners read and
 * save right after calling it. Those fields hold only the player loaded most recently, so each use
 * must call getFile first.
 */
package uk.dorsavex.achievements;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FileChecker implements Listener{
	/**
	 * Replaced on every getFile call; it holds the data of whichever player was loaded last.
	 */
	public FileConfiguration playerFile= new YamlConfiguration();
	public File playerConfig;
	private Main main;
	public FileChecker(Main main) {
		this.main=main;
	}
	@EventHandler
	public void check(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		fileCreation(p);
	}
	public void fileCreation(Player p) {
		File f = new File(main.getDataFolder(),"/players/" + p.getUniqueId()+".yml");
		if (f.exists()) {
			getFile(p); // throws on a file that can't be read, before the defaults are saved over it
		}
		// loadConfiguration gives an empty config for a missing file; copyDefaults(true) then
		// writes each absent key as 0 while keeping values already stored, so returning players
		// keep their counts.
		FileConfiguration create=YamlConfiguration.loadConfiguration(f);
		create.addDefault(p.getUniqueId()+".score", 0);
		create.addDefault(p.getUniqueId()+".achievements.mobSlayer", 0);
		create.addDefault(p.getUniqueId()+".achievements.playerSlayer", 0);
		create.addDefault(p.getUniqueId()+".achievements.diamondMiner", 0);
		create.addDefault(p.getUniqueId()+".achievements.sleeper", 0);
		create.addDefault(p.getUniqueId()+".achievements.enchanter", 0);
		create.addDefault(p.getUniqueId()+".achievements.join", 0);
		create.addDefault(p.getUniqueId()+".achievements.deaths", 0);
		create.addDefault(p.getUniqueId()+".achievements.breaker", 0);
		create.addDefault(p.getUniqueId()+".achievements.builder", 0);
		create.addDefault(p.getUniqueId()+".achievements.adventurer", 0);
		create.addDefault(p.getUniqueId()+".achievements.asset.walked", 0);
		create.options().copyDefaults(true);
		try {
			create.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void getFile(Player p ) {
		playerConfig= new File(main.getDataFolder(),"/players/" + p.getUniqueId()+".yml");
		playerFile=new YamlConfiguration();
		try {
			playerFile.load(playerConfig);
		} catch (IOException | InvalidConfigurationException e) {
			// A missing file is only logged, leaving playerFile empty so lookups read as 0; an
			// existing file that cannot be read aborts instead, so callers never save an empty
			// config over it.
			if (playerConfig.exists()) {
				throw new IllegalStateException("Could not read " + playerConfig, e);
			}
			e.printStackTrace();
		}
	}
}
