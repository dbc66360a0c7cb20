// Stand-in for a Minecraft server's item meta: an item's name and lore, a skull's owner, a firework's effects.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Keeps name, lore, skull owner and firework effects only for toString.
 */
public class StandInMeta implements SkullMeta, FireworkMeta {
    private final List<FireworkEffect> effects = new ArrayList<>();
    private String name;
    private List<String> lore;
    private String owner;
    private int power;

    @Override
    public void setDisplayName(String name) {
        this.name = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    /**
     * Any power is stored, unlike Bukkit, which throws IllegalArgumentException for negative
     * power.
     */
    @Override
    public void setPower(int power) {
        this.power = power;
    }

    @Override
    public String toString() {
        return (name == null ? "" : " \"" + name + "\"") + (lore == null ? "" : " " + lore)
                + (owner == null ? "" : " head of " + owner) + (effects.isEmpty() ? "" : " " + effects + " power " + power);
    }
}
