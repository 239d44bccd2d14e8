// Stand-in for Forge's Mod: marks the mod's class, which Forge constructs at start, by its mod id.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        String modid();
        Bus bus();

        /**
         * Forge's Bus also has MOD.
         */
        enum Bus { FORGE }
    }
}
