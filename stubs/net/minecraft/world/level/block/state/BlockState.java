// Stand-in for Minecraft's BlockState: a block (m_60734_) with its hardness, the destroy time m_60800_ gives.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block m_60734_, float hardness) {
    public float m_60800_(Level level, BlockPos pos) {
        return hardness;
    }
}
