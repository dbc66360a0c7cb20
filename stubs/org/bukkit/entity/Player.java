// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {
    String getName();

    UUID getUniqueId();

    void sendMessage(String message);

    void sendTitle(String title, String subtitle);

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    void setScoreboard(Scoreboard scoreboard);

    World getWorld();

    Location getLocation();
}
