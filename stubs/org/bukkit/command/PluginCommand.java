// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
    private final String name;
    private final List<String> aliases;
    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** What the server does with a typed command: true when this command answers to the label. */
    public boolean dispatch(CommandSender sender, String label, String[] args) {
        if (!name.equalsIgnoreCase(label) && aliases.stream().noneMatch(label::equalsIgnoreCase)) {
            return false;
        }
        if (executor != null) {
            executor.onCommand(sender, this, label, args);
        }
        return true;
    }
}
