// Stand-in for Minecraft's MobEffectInstance: an effect on an entity; m_19564_ is its amplifier.
package net.minecraft.world.effect;

public record MobEffectInstance(int m_19564_) {}
