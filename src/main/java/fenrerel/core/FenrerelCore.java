/*
 * Holds one shared proxy that answers two questions for other code: whether a world runs the game
 * logic, and whether the debug system property is set.
 */
package fenrerel.core;

import net.minecraft.world.World;

public class FenrerelCore {

    public static Proxy proxy = new Proxy();

    public static class Proxy {

        /**
         * True on the world that runs the game logic, false on a client's copy.
         */
        public boolean isSimulating(World world) {
            return !world.field_72995_K;
        }

        /**
         * On when the JVM is started with -Dfenrerel.debug=true.
         */
        public boolean isDebug() {
            // Boolean.getBoolean is true only when the property's text is true, ignoring case; an
            // absent property gives false.
            return Boolean.getBoolean("fenrerel.debug");
        }
    }
}
