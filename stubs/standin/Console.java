// Stand-in for a Minecraft server's console: typed lines become the events and commands that players would cause.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Console {
    public final StandInServer server;
    private final PrintStream out;

    /** Starts the server in folder with the plug-in enabled. */
    public Console(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        server = new StandInServer(folder, out);
        server.enable();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
            console.run(line);
        }
        console.server.disable();
    }

    /** Carries out one line; a line it cannot carry out prints an error. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("join")) {
                // Joining again gives back the same player and fires another join event, which a
                // real server does not do for someone already online.
                server.callEvent(new PlayerJoinEvent(server.join(words[1])));
            } else if (words[0].equals("wait")) {
                server.advance(Math.round(Double.parseDouble(words[1]) * 20));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                CommandSender sender = words[0].equals("console") ? new CommandSender() {} : server.player(words[0]);
                server.dispatch(sender, words[1].substring(1).toLowerCase(), Arrays.copyOfRange(words, 2, words.length));
            } else if (words[0].equals("kill") || words[0].equals("die")) {
                StandInPlayer victim = server.player(words[words[0].equals("kill") ? 2 : 1]);
                victim.killer = words[0].equals("kill") ? server.player(words[1]) : null;
                server.callEvent(new PlayerDeathEvent(victim));
            } else if (words[0].equals("click")) {
                StandInPlayer player = server.player(words[1]);
                InventoryClickEvent click = new InventoryClickEvent(player.view, player, Integer.parseInt(words[2]));
                server.callEvent(click);
                if (click.isCancelled()) {
                    // A real server tells the player nothing when a click is cancelled; this line
                    // is printed only here, so the outcome can be seen.
                    player.show("click cancelled");
                }
            } else if (Arrays.asList("walk", "turn", "place", "break", "enchant", "sleep", "mob").contains(words[0])) {
                StandInPlayer player = server.player(words[1]);
                int counted = words[0].equals("break") ? 3 : 2;
                for (int i = words.length > counted ? Integer.parseInt(words[counted]) : 1; i > 0; i--) {
                    server.callEvent(event(words, player));
                }
            } else {
                out.println("error: unknown line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("error: " + e.getMessage());
        }
    }

    private static Object event(String[] words, StandInPlayer player) {
        switch (words[0]) {
            case "walk":
                Location from = player.getLocation();
                player.x++;
                return new PlayerMoveEvent(player, from, player.getLocation());
            case "turn":
                return new PlayerMoveEvent(player, player.getLocation(), player.getLocation());
            case "place":
                return new BlockPlaceEvent(player);
            case "break":
                Material type = Material.valueOf(words[2]);
                return new BlockBreakEvent(() -> type, player);
            case "enchant":
                return new EnchantItemEvent(player);
            case "sleep":
                return new PlayerBedLeaveEvent(player);
            default:
                return new EntityDeathEvent(() -> player);
        }
    }
}
