// Stand-in for a Minecraft server's scoreboards: one objective, shown in the sidebar with its highest score first.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class StandInScoreboard implements Scoreboard, Objective {
    private final Map<String, Integer> scores = new HashMap<>();
    private DisplaySlot slot;
    private String title;

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        // Each call gives back this same single objective, while Bukkit makes a new one and
        // refuses a name that is already registered.
        return this;
    }

    @Override
    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    @Override
    public void setDisplayName(String name) {
        title = name;
    }

    @Override
    public Score getScore(String entry) {
        return score -> scores.put(entry, score);
    }

    @Override
    public String toString() {
        return slot != DisplaySlot.SIDEBAR ? "none" : title + scores.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .map(line -> " | " + line.getKey()).collect(Collectors.joining());
    }
}
