// Stand-in for Minecraft's Block: a block type that knows its registry id.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Block {
    private final Holder.Reference<Block> holder;

    public Block(String id) {
        holder = new Holder.Reference<>(new ResourceKey<>(new ResourceLocation(id)));
    }

    public Holder.Reference<Block> m_204297_() {
        return holder;
    }
}
