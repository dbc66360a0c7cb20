// Stand-in for a Minecraft server's inventories: a menu a plug-in creates, or a player's own.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    final String title;
    private final ItemStack[] items;
    private final StandInPlayer holder;

    /** With a holder, the player's own inventory, where what is added is shown to that player. */
    StandInInventory(String title, int size, StandInPlayer holder) {
        this.title = title;
        this.items = new ItemStack[size];
        this.holder = holder;
    }

    InventoryView view() {
        return new InventoryView() {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    void showItems(StandInPlayer viewer) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                viewer.show("  slot " + i + ": " + items[i]);
            }
        }
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Puts each item in the first empty slot; air is nothing, and what finds no slot is given back. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < added.length; i++) {
            if (added[i].getType() == null || added[i].getType() == Material.AIR) {
                continue;
            }
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                left.put(i, added[i]);
            } else {
                items[slot] = added[i];
                holder.show("gets item " + added[i]);
            }
        }
        return left;
    }
}
