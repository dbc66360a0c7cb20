// Stand-in for a Minecraft server, which no registry serves: it loads the plug-in from its plugin.yml, passes it
// events and commands, runs its delayed tasks and prints what players are shown.
package standin;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ScoreboardManager, BukkitScheduler {
    final PrintStream out;
    final Scoreboard mainScoreboard = new StandInScoreboard();
    private final File folder;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();
    private final List<Long> dueTicks = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private long tick;
    private int lastTask;
    private JavaPlugin plugin;

    /** A server run in folder, its plug-ins' data under folder/plugins/, printing to out. */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in as a server does, from the plugin.yml on the class path, and enables it. */
    @SuppressWarnings("unchecked")
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
                commands.put(name, new PluginCommand(name, (List<String>) command.get("aliases"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** The player of that name, who joins if not online yet. */
    public StandInPlayer join(String name) {
        return players.computeIfAbsent(name, n -> new StandInPlayer(this, n));
    }

    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " has not joined");
        }
        return player;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are looked at, while Bukkit also registers handlers declared private
        // or protected. Handlers run in the order they were registered, since no priority is kept.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (InvocationTargetException e) {
                            out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                                    + listener.getClass().getSimpleName() + ": " + e.getCause());
                            e.getCause().printStackTrace();
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    /** Passes the event to each handler of its type or a supertype, in the order they were registered. */
    public void callEvent(Object event) {
        handlers.forEach(handler -> handler.accept(event));
    }

    public void dispatch(CommandSender sender, String label, String[] args) {
        for (PluginCommand command : commands.values()) {
            if (command.dispatch(sender, label, args)) {
                return;
            }
        }
        out.println("Unknown command: /" + label);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted here, while Bukkit requires a multiple of nine. The owner is
        // dropped.
        return new StandInInventory(title, size, null);
    }

    @Override
    public int broadcastMessage(String message) {
        // The message is printed once as a broadcast line rather than shown to each player, though
        // the count returned is still every online player.
        out.println("[broadcast] " + message);
        return players.size();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return this;
    }

    @Override
    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new StandInScoreboard();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        dueTicks.add(tick + Math.max(delay, 1));
        tasks.add(task);
        return ++lastTask;
    }

    /** Time passes, 20 ticks a second: each delayed task runs in the tick it comes due. */
    public void advance(long ticks) {
        for (long end = tick + ticks; tick < end;) {
            tick++;
            for (int i = 0; i < tasks.size(); i++) {
                if (dueTicks.get(i) <= tick) {
                    dueTicks.remove(i);
                    tasks.remove(i--).run();
                }
            }
        }
    }
}
