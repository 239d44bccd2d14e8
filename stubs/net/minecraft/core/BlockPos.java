// Stand-in for Minecraft's BlockPos: a block's place in the world.
package net.minecraft.core;

/**
 * Holds no coordinates, unlike Minecraft's BlockPos.
 */
public class BlockPos {}
