package uk.dorsavex.achievements;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InvClicker implements Listener {

	private Main main;
	private AchievementsInv ainv;
	
	public InvClicker(Main main, AchievementsInv ainv) {
		
		this.main = main;
		this.ainv = ainv;
	}
	
	@EventHandler
	public void click(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		String title = e.getView().getTitle();
		
		// Where achievements are placed in the menu (same order as in AchievementsInv)
		int place[] = {20, 21, 22, 23, 24, 29, 30, 31, 32, 33};
		
		// Menu: nothing can be taken out, an achievement opens its view, the barrier resets stats
		if(title.equals("§d» Achievement Plus")) {
			
			e.setCancelled(true);
			
			for(int i = 0; i <= 9; i++) {
				
				if(e.getRawSlot() == place[i]) {
					
					ainv.achInv(p, i);
				}
			}
			
			if(e.getRawSlot() == 14) {
				
				ainv.resetInv(p);
			}
		// Achievement view: the arrow goes back to the menu
		} else if(title.startsWith("» ") && title.endsWith(" " + this.main.lang.getString("Global.achievement"))) {
			
			e.setCancelled(true);
			
			if(e.getRawSlot() == 40) {
				
				ainv.openInv(p);
			}
		}
	}
}
