// Stand-in for a player on a Minecraft server without sign-in: it prints, under its name, what it is shown.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scoreboard.Scoreboard;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final StandInInventory inventory;
    InventoryView view;
    Player killer;
    int x;

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        inventory = new StandInInventory("Inventory", 36, this);
        view = inventory.view();
    }

    void show(String line) {
        server.out.println("[" + name + "] " + line);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public void sendMessage(String message) {
        show("chat: " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        show("title: " + title + " | " + subtitle);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory opened) {
        StandInInventory top = (StandInInventory) opened;
        show("opens inventory: " + top.title);
        top.showItems(this);
        return view = top.view();
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        show("sidebar: " + (scoreboard == server.mainScoreboard ? "main scoreboard" : scoreboard));
    }

    @Override
    public Location getLocation() {
        return new Location(x + 0.5, 0.5);
    }

    /** The world around this player, where what spawns is seen by the player. */
    @Override
    public World getWorld() {
        return new World() {
            @Override
            public <T extends Entity> T spawn(Location location, Class<T> type) {
                // A firework is made whatever type is asked for, so any other entity type fails
                // the cast, while Bukkit spawns the type that was asked for.
                return type.cast(new Firework() {
                    private FireworkMeta meta = new StandInMeta();

                    @Override
                    public FireworkMeta getFireworkMeta() {
                        return meta;
                    }

                    @Override
                    public void setFireworkMeta(FireworkMeta meta) {
                        this.meta = meta;
                        // The launch is shown when the meta is set rather than when the firework
                        // is spawned into a world.
                        show("firework launched:" + meta);
                    }
                });
            }
        };
    }
}
