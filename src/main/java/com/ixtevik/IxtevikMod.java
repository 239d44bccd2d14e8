/*
 * Forge constructs this mod class at start, and construction loads the block breaking table.
 */
package com.ixtevik;

import net.minecraftforge.fml.common.Mod;

@Mod("ixtevik")
public class IxtevikMod {
    public IxtevikMod() {
        BlockBreakData.load();
    }
}
