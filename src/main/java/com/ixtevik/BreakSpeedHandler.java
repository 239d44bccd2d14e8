/*
 * Replaces the player's block-breaking speed so that breaking takes the time listed in the
 * block-break table, and leaves blocks without a row at their normal speed. For each BreakSpeed
 * event it looks up the block's entry and classifies the held item into a tool type, tier and
 * efficiency level. From these it picks a target time in seconds. It then solves the game's
 * per-tick progress formula for the speed that reaches that time at the block's hardness, and
 * scales the result for two mob effects.
 */
package com.ixtevik;

import net.minecraft.core.BlockPos;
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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "ixtevik",
    bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BreakSpeedHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        BlockState state = event.getState();
        Block block = state.m_60734_();

        BlockBreakData.Entry entry = BlockBreakData.get(block);
        if (entry == null) return;

        // These categories are never breakable, whatever the held item.
        if (entry.category().equals("air") ||
            entry.category().equals("liquid") ||
            entry.category().equals("unbreakable_utility") ||
            entry.category().equals("bedrock")) {
            event.setNewSpeed(0f);
            return;
        }

        ItemStack held = player.m_21205_();
        ToolInfo tool = classifyTool(held);
        // An unrecognised recommended tool string accepts any held item as the correct type.
        boolean correctType = isCorrectToolType(entry.recommendedTool(), tool.type());

        float targetSeconds;

        if (correctType) {
            targetSeconds = getTierTime(entry, tool.tier());
        } else {
            // With the wrong tool, a block that is not hand-breakable cannot be broken at all.
            if (!entry.handBreakable()) {
                event.setNewSpeed(0f);
                return;
            }
            // The wrong tool takes five times the hand time, so a 0.75 s hand time becomes 3.75 s.
            targetSeconds = entry.handSeconds() * 5f;
        }

        int effLevel = tool.efficiencyLevel();
        // An efficiency time replaces the tier time outright. Levels above 5 are ignored and keep
        // the tier time.
        if (correctType && effLevel > 0 && effLevel <= 5) {
            targetSeconds = getEfficiencyTime(entry, effLevel);
        }

        // An infinite time, from an "impossible" cell, or a time of zero or less stops breaking.
        if (!Float.isFinite(targetSeconds) || targetSeconds <= 0f) {
            event.setNewSpeed(0f);
            return;
        }

        // There are 20 ticks per second.
        float targetTicks = targetSeconds * 20f;

        float hardness = state.m_60800_(player.m_9236_(),
            event.getPosition().orElse(player.m_20183_()));
        // Without this, a hardness of zero would make newSpeed zero and the block unbreakable.
        if (hardness <= 0f) hardness = 1f;

        // Vanilla progress per tick is speed / hardness / (30 or 100); solve for the target duration
        float divisor = correctType ? 30f : 100f;
        // With hardness 1.5, the correct tool and a 0.4 s target, targetTicks is 8 and newSpeed is
        // 1.5 × 30 / 8 = 5.625. Each tick then adds 5.625 / 1.5 / 30 = 0.125 of progress, which
        // finishes in 8 ticks.
        float newSpeed = (hardness * divisor) / targetTicks;

        // These effects scale the speed after it is solved, so they change the table's timing: the
        // first multiplies by 0.3, and the second by 1 + 0.2 × (amp + 1), which is 1.4 when amp is
        // 1.
        if (player.m_21023_(MobEffects.f_19599_)) newSpeed *= 0.3f;
        if (player.m_21023_(MobEffects.f_19598_)) {
            int amp = player.m_21124_(MobEffects.f_19598_).m_19564_();
            newSpeed *= 1f + 0.2f * (amp + 1);
        }

        event.setNewSpeed(newSpeed);
    }

    /**
     * Shears have no column of their own and use the iron time. HAND covers bare hands, non-tool
     * items and tools whose tier is not one of the six listed.
     */
    private static float getTierTime(BlockBreakData.Entry entry, ToolTier tier) {
        return switch (tier) {
            case HAND -> entry.handSeconds();
            case WOOD -> entry.woodSeconds();
            case STONE -> entry.stoneSeconds();
            case IRON -> entry.ironSeconds();
            case DIAMOND -> entry.diamondSeconds();
            case NETHERITE -> entry.netheriteSeconds();
            case GOLD -> entry.goldSeconds();
            case SHEARS -> entry.ironSeconds();
        };
    }

    private static float getEfficiencyTime(BlockBreakData.Entry entry, int level) {
        return switch (level) {
            case 1 -> entry.eff1Seconds();
            case 2 -> entry.eff2Seconds();
            case 3 -> entry.eff3Seconds();
            case 4 -> entry.eff4Seconds();
            default -> entry.eff5Seconds();
        };
    }

    /**
     * The recommendation is matched in lower case. The combined values accept any of their listed
     * types, so bare hands count as correct for "hand/pickaxe".
     */
    private static boolean isCorrectToolType(String recommended, ToolType type) {
        return switch (recommended.toLowerCase()) {
            case "shovel" -> type == ToolType.SHOVEL;
            case "axe" -> type == ToolType.AXE;
            case "pickaxe" -> type == ToolType.PICKAXE;
            case "hand/shears/hoe" -> type == ToolType.HOE || type == ToolType.SHEARS || type == ToolType.HAND;
            case "hand/pickaxe" -> type == ToolType.PICKAXE || type == ToolType.HAND;
            default -> true;
        };
    }

    /**
     * Shears always report efficiency 0, so efficiency times never apply to them. Any item that is
     * not one of these five classes counts as bare hand.
     */
    private static ToolInfo classifyTool(ItemStack stack) {
        Item item = stack.m_41720_();
        if (item instanceof ShearsItem) {
            return new ToolInfo(ToolType.SHEARS, ToolTier.SHEARS, 0);
        }
        if (item instanceof HoeItem hoe) {
            return new ToolInfo(ToolType.HOE, tierFromItem(hoe.m_43314_()), effLevel(stack));
        }
        if (item instanceof PickaxeItem pick) {
            return new ToolInfo(ToolType.PICKAXE, tierFromItem(pick.m_43314_()), effLevel(stack));
        }
        if (item instanceof AxeItem axe) {
            return new ToolInfo(ToolType.AXE, tierFromItem(axe.m_43314_()), effLevel(stack));
        }
        if (item instanceof ShovelItem shovel) {
            return new ToolInfo(ToolType.SHOVEL, tierFromItem(shovel.m_43314_()), effLevel(stack));
        }
        return new ToolInfo(ToolType.HAND, ToolTier.HAND, 0);
    }

    /**
     * The Tier is compared by identity with the six Tiers constants. Any other Tier falls back to
     * HAND, so such a tool uses the hand-time column.
     */
    private static ToolTier tierFromItem(Tier tier) {
        if (tier == Tiers.WOOD) return ToolTier.WOOD;
        if (tier == Tiers.STONE) return ToolTier.STONE;
        if (tier == Tiers.IRON) return ToolTier.IRON;
        if (tier == Tiers.DIAMOND) return ToolTier.DIAMOND;
        if (tier == Tiers.NETHERITE) return ToolTier.NETHERITE;
        if (tier == Tiers.GOLD) return ToolTier.GOLD;
        return ToolTier.HAND;
    }

    /**
     * onBreakSpeed uses this level only when it is between 1 and 5.
     */
    private static int effLevel(ItemStack stack) {
        return stack.getEnchantmentLevel(Enchantments.f_44984_);
    }

    private record ToolInfo(ToolType type, ToolTier tier, int efficiencyLevel) {}

    private enum ToolType { HAND, PICKAXE, AXE, SHOVEL, HOE, SHEARS }
    /**
     * SHEARS is a tier of its own only so that getTierTime can send it to the iron column.
     */
    private enum ToolTier { HAND, WOOD, STONE, IRON, DIAMOND, NETHERITE, GOLD, SHEARS }
}
