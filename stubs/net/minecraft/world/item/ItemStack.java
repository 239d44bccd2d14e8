// Stand-in for Minecraft's ItemStack: an item (m_41720_) with its enchantment levels.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;

public record ItemStack(Item m_41720_, Map<Enchantment, Integer> enchantments) {
    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }
}
