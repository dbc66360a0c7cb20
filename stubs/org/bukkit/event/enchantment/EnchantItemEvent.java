// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;

public class EnchantItemEvent {
    private final Player enchanter;

    public EnchantItemEvent(Player enchanter) {
        this.enchanter = enchanter;
    }

    public Player getEnchanter() {
        return enchanter;
    }
}
