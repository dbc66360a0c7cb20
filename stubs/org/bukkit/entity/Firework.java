// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
    FireworkMeta getFireworkMeta();

    void setFireworkMeta(FireworkMeta meta);
}
