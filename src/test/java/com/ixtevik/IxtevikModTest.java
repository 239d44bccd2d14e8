/*
 * Tests that starting the mod loads a block breaking table and that BreakSpeedExample turns that
 * table's times into break speeds. Each test starts with a freshly constructed mod and no gameDir
 * property, and tests that need other rows write a user table under a temporary game directory and
 * construct the mod again. Expected speeds are traced from hardness, a factor and the table time
 * in ticks.
 */
package com.ixtevik;

import static com.ixtevik.BlockBreakData.get;
import static com.ixtevik.BlockBreakData.parseTime;
import static com.ixtevik.example.BreakSpeedExample.breakSpeed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IxtevikModTest {
    /**
     * JUnit gives each test a new empty directory here, which serves as the game directory.
     */
    @TempDir
    Path gameDir;

    @BeforeEach
    void startMod() {
        // gameDir is unset at this point, so FMLPaths falls back to the working directory when the
        // table loads.
        new IxtevikMod();
    }

    @AfterEach
    void clearGameDir() {
        // Clearing the property keeps the next test's startMod from reading this test's temporary
        // directory.
        System.clearProperty("gameDir");
    }

    /** Starts the mod again with these rows as the user's table in the game's config folder. */
    private void startWithUserTable(String... rows) throws IOException {
        Path table = gameDir.resolve("config/ixtevik/block_breaking_times.csv");
        Files.createDirectories(table.getParent());
        Files.writeString(table, "block_id,block_name,...\n" + String.join("\n", rows));
        // The property must be set before the mod is constructed, because FMLPaths reads it when
        // the table loads.
        System.setProperty("gameDir", gameDir.toString());
        new IxtevikMod();
    }

    /** A row named after its block that breaks in 1 s with any tool. */
    private static String row(String block, String category) {
        // For example, row("stone", "stone") gives "minecraft:stone,stone,1s,yes,none,", then
        // eleven "1s," columns, an empty column, and "stone" as the category.
        return "minecraft:" + block + "," + block + ",1s,yes,none," + "1s,".repeat(11) + "," + category;
    }

    @Test
    void bundledTableLoadsAtStart() {
        assertEquals("Stone", get(new Block("minecraft:stone")).blockName());
    }

    @Test
    void userTableReplacesBundledAndSkipsShortLines() throws IOException {
        // The gravel line has only three columns, so it is expected to be skipped. Dirt is not in
        // the user table, so it shows the bundled rows are replaced, not merged.
        startWithUserTable(row("stone", "stone"), "minecraft:gravel,Gravel,0.9s");
        assertEquals("stone", get(new Block("minecraft:stone")).blockName());
        assertNull(get(new Block("minecraft:dirt")));
        assertNull(get(new Block("minecraft:gravel")));
    }

    @Test
    void rightToolBreaksInTheTiersTime() {
        // iron column 0.375 s: 1.5 x 30 / (0.375 x 20)
        assertEquals(6f, breakSpeed("iron_pickaxe", 0, "minecraft:stone", 1.5f, Map.of()), 1e-4f);
    }

    @Test
    void parseTimeReadsUnitsAndImpossible() {
        // 1.5 min is 1.5 × 60 = 90 s, h and day scale by 3600 and 86400, and a bare number counts
        // as seconds.
        assertEquals(0.4f, parseTime("0.4s"));
        assertEquals(90f, parseTime("1.5 min"));
        assertEquals(7200f, parseTime("2 h"));
        assertEquals(86400f, parseTime("1 day"));
        assertEquals(3f, parseTime("3"));
        // Impossible, blank and unreadable text all count as an infinite time.
        assertEquals(Float.POSITIVE_INFINITY, parseTime("Impossible"));
        assertEquals(Float.POSITIVE_INFINITY, parseTime(" "));
        assertEquals(Float.POSITIVE_INFINITY, parseTime("soon"));
    }

    /**
     * Traced like the iron case: 1.5 × 30 / (0.125 × 20) = 18.
     */
    @Test
    void efficiencyTakesTheEfficiencyColumn() {
        // Efficiency III column 0.125 s
        assertEquals(18f, breakSpeed("iron_pickaxe", 3, "minecraft:stone", 1.5f, Map.of()), 1e-4f);
    }

    @Test
    void wrongToolTakesFiveTimesTheHandTime() {
        // 5 x 0.75 s by hand: 0.5 x 100 / (3.75 x 20)
        assertEquals(2f / 3, breakSpeed("diamond_pickaxe", 0, "minecraft:dirt", 0.5f, Map.of()), 1e-4f);
        // Obsidian with the wrong tool is expected not to break at all, rather than taking five
        // times a finite time.
        assertEquals(0f, breakSpeed("diamond_axe", 0, "minecraft:obsidian", 50f, Map.of()));
    }

    @Test
    void unbreakableCategoriesDoNotBreak() throws IOException {
        // Every row here has 1 s times, so a speed of 0 can come only from the category.
        startWithUserTable(row("stone", "stone"), row("air", "air"), row("water", "liquid"),
            row("barrier", "unbreakable_utility"), row("bedrock", "bedrock"));
        // By hand at hardness 1 the trace is 1 × 30 / (1 × 20) = 1.5.
        assertEquals(1.5f, breakSpeed("hand", 0, "minecraft:stone", 1f, Map.of()));
        for (String block : List.of("air", "water", "barrier", "bedrock"))
            assertEquals(0f, breakSpeed("hand", 0, "minecraft:" + block, 1f, Map.of()), block);
    }

    @Test
    void hasteAndMiningFatigueChangeTheSpeed() {
        // The base speed is 6, as in the iron test. Haste amplifier 1 gives 6 × (1 + 0.2 × 2) =
        // 8.4, and Mining Fatigue amplifier 0 gives 6 × 0.3 = 1.8.
        assertEquals(8.4f, breakSpeed("iron_pickaxe", 0, "minecraft:stone", 1.5f,
            Map.of(MobEffects.f_19598_, new MobEffectInstance(1))), 1e-4f);
        assertEquals(1.8f, breakSpeed("iron_pickaxe", 0, "minecraft:stone", 1.5f,
            Map.of(MobEffects.f_19599_, new MobEffectInstance(0))), 1e-4f);
    }

    @Test
    void unlistedBlockKeepsItsSpeed() {
        // Diamond ore is not in the bundled table, so the speed is expected to stay at the
        // starting 1 and the hardness of 3 plays no part.
        assertEquals(1f, breakSpeed("iron_pickaxe", 0, "minecraft:diamond_ore", 3f, Map.of()));
    }
}
