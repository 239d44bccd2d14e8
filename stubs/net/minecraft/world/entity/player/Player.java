// Stand-in for Minecraft's Player: the item in its main hand (m_21205_), its level, its place and its effects.
package net.minecraft.world.entity.player;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record Player(ItemStack m_21205_, Map<MobEffect, MobEffectInstance> effects) {
    /**
     * A new empty Level on each call, not the player's own level.
     */
    public Level m_9236_() { return new Level(); }
    public BlockPos m_20183_() { return new BlockPos(); }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
}
