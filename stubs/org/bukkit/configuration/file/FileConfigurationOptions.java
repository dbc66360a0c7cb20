// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private final FileConfiguration configuration;

    FileConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    /** With true, each default whose path has no value is put in the configuration. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        if (value) {
            configuration.copyDefaults();
        }
        return this;
    }
}
