// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit;

public enum Material {
    AIR(0), GRASS(2), DIAMOND_ORE(56), ENCHANTMENT_TABLE(116), STAINED_CLAY(159), STAINED_GLASS_PANE(160), BARRIER(166),
    IRON_SPADE(256), APPLE(260), ARROW(262), DIAMOND(264), LEATHER_BOOTS(301), PAPER(339), BONE(352), BED(355), SKULL_ITEM(397);

    public final int id;

    Material(int id) {
        this.id = id;
    }
}
