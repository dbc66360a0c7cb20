// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }
}
