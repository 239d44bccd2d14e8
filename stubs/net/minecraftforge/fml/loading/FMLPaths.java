// Stand-in for Forge's FMLPaths: the game's folders, under the game directory
// that the system property gameDir names (the working directory when unset).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only the config folder, while Forge's FMLPaths names others too.
     */
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("gameDir", "."), "config");
    }
}
