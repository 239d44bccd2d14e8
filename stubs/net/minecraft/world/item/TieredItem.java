// Stand-in for Minecraft's TieredItem: a tool made of a tier (m_43314_).
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier) {
        this.tier = tier;
    }

    public Tier m_43314_() {
        return tier;
    }
}
