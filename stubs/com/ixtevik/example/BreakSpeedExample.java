// Plays the game's part: constructs the mod as Forge would, fires PlayerEvent.BreakSpeed at
// BreakSpeedHandler for a player mining a block and prints the speed it sets.
// Arguments: ITEM EFFICIENCY BLOCK_ID HARDNESS [haste|mining_fatigue AMPLIFIER]; ITEM: hand, shears, iron_pickaxe...
package com.ixtevik.example;

import java.util.Map;
import java.util.Optional;

import com.ixtevik.BreakSpeedHandler;
import com.ixtevik.IxtevikMod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class BreakSpeedExample {
    public static void main(String[] args) {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        new IxtevikMod();
        Map<MobEffect, MobEffectInstance> effects = args.length < 6 ? Map.of() : Map.of(
            args[4].equals("haste") ? MobEffects.f_19598_ : MobEffects.f_19599_, new MobEffectInstance(Integer.parseInt(args[5])));
        System.out.println("Break speed: " + breakSpeed(args[0], Integer.parseInt(args[1]), args[2], Float.parseFloat(args[3]), effects));
    }

    /** Fires PlayerEvent.BreakSpeed, from speed 1, and returns the speed it ends with. */
    public static float breakSpeed(String item, int efficiency, String blockId, float hardness, Map<MobEffect, MobEffectInstance> effects) {
        Player player = new Player(new ItemStack(item(item), Map.of(Enchantments.f_44984_, efficiency)), effects);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(
            player, new BlockState(new Block(blockId), hardness), 1f, Optional.of(new BlockPos()));
        BreakSpeedHandler.onBreakSpeed(event);
        return event.getNewSpeed();
    }

    private static Item item(String name) {
        if (name.equals("hand")) return new Item();
        if (name.equals("shears")) return new ShearsItem();
        Tier tier = Tiers.valueOf(name.substring(0, name.indexOf('_')).toUpperCase());
        return switch (name.substring(name.indexOf('_') + 1)) {
            case "pickaxe" -> new PickaxeItem(tier);
            case "axe" -> new AxeItem(tier);
            case "shovel" -> new ShovelItem(tier);
            case "hoe" -> new HoeItem(tier);
            default -> throw new IllegalArgumentException("Unknown item: " + name);
        };
    }
}
