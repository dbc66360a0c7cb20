// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {
    <T extends Entity> T spawn(Location location, Class<T> type);
}
