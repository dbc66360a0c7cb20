/*
 * Handles the menu command: when a player uses any of its four aliases, the achievements overview
 * from AchievementsInv.openInv is shown. Other senders, such as the console, get nothing.
 */
package uk.dorsavex.achievements;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	private AchievementsInv ainv;
	
	/*
	 * Initialisation of the different classes used
	 */
	
	public Commands(AchievementsInv ainv) {
		
		this.ainv = ainv;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		/*
		 * We execute commands
		 */
		
		// Display the achievements inventory to player
		if(cs instanceof Player) {
			
			Player p = (Player) cs;
			
			// label is the alias as typed and is compared case-insensitively, so '/A+' also works.
			if(label.equalsIgnoreCase("achievementplus") || label.equalsIgnoreCase("achievement+") || label.equalsIgnoreCase("aplus") || label.equalsIgnoreCase("a+")) {
				
				ainv.openInv(p);
			}
		}
		
		return false;
	}
}
