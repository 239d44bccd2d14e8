// Stand-in for Minecraft's MobEffect: a status effect such as Haste.
package net.minecraft.world.effect;

public class MobEffect {}
