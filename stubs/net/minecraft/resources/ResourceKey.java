// Stand-in for Minecraft's ResourceKey: the key of a registry entry; m_135782_ is its id.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation m_135782_) {}
