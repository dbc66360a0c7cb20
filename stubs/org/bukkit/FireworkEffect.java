// Stand-in for the Bukkit API, which no registry serves: only the members this plug-in and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type { STAR }

    private final String description;

    private FireworkEffect(String description) {
        this.description = description;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return description;
    }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();
        /**
         * Without a call to with, the type stays null here, while Bukkit's builder starts at BALL.
         */
        private Type type;
        private boolean trail;

        public Builder withTrail() {
            trail = true;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(type + " " + colors + (trail ? " with trail" : ""));
        }
    }
}
