// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit;

public final class Color {
    public static final Color NAVY = new Color("NAVY");
    public static final Color RED = new Color("RED");

    private final String name;

    private Color(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
