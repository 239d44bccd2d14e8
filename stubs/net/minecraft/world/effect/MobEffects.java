// Stand-in for Minecraft's MobEffects: the effects the mod reads.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19598_ = new MobEffect(); // Haste
    public static final MobEffect f_19599_ = new MobEffect(); // Mining Fatigue
}
