/*
 * Loads a CSV table of per-block break times into a static map keyed by block id, then answers
 * lookups by block. A file in the config directory is read if present; otherwise the copy bundled
 * in the jar is used. Each data row becomes an Entry whose time columns are converted to seconds
 * by parseTime. load() must run before get() can return anything, and get() returns null for any
 * block with no row.
 */
package com.ixtevik;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BlockBreakData {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared table filled by load(). When two rows carry the same id in column 0, the later row
     * replaces the earlier one.
     */
    private static final Map<ResourceLocation, Entry> ENTRIES = new HashMap<>();

    public static record Entry(
        String blockName, float handSeconds, boolean handBreakable,
        String recommendedTool,
        float woodSeconds, float stoneSeconds, float ironSeconds,
        float diamondSeconds, float netheriteSeconds, float goldSeconds,
        float eff1Seconds, float eff2Seconds, float eff3Seconds,
        float eff4Seconds, float eff5Seconds,
        String note, String category
    ) {}

    public static void load() {
        // Clearing first means a repeated load() keeps no rows from an earlier file.
        ENTRIES.clear();
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("ixtevik/block_breaking_times.csv");
        BufferedReader reader = null;
        try {
            // A config-directory copy takes precedence over the bundled resource.
            if (Files.exists(configPath)) {
                LOGGER.info("Loading block break data from config: {}", configPath);
                reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8);
            } else {
                LOGGER.info("Loading bundled block break data");
                reader = new BufferedReader(new InputStreamReader(
                    BlockBreakData.class.getResourceAsStream("/data/block_breaking_times.csv"),
                    StandardCharsets.UTF_8));
            }

            // First line is the header row
            String line = reader.readLine();
            int lineNo = 1;
            while ((line = reader.readLine()) != null) {
                lineNo++;
                String[] cols = parseLine(line);
                // Columns 0 to 17 are needed: the id, then one column for each of the 17 Entry
                // fields, in order.
                if (cols.length < 18) {
                    LOGGER.warn("Skipping short CSV line {}: {}", lineNo, line);
                    continue;
                }
                ResourceLocation id = new ResourceLocation(cols[0]);
                Entry entry = new Entry(
                    cols[1], parseTime(cols[2]),
                    cols[3].equalsIgnoreCase("yes"),
                    cols[4],
                    parseTime(cols[5]), parseTime(cols[6]), parseTime(cols[7]),
                    parseTime(cols[8]), parseTime(cols[9]), parseTime(cols[10]),
                    parseTime(cols[11]), parseTime(cols[12]), parseTime(cols[13]),
                    parseTime(cols[14]), parseTime(cols[15]),
                    cols[16], cols[17]);
                ENTRIES.put(id, entry);
            }
            LOGGER.info("Loaded {} block break entries", ENTRIES.size());
        } catch (IOException e) {
            LOGGER.error("Failed to load block break data", e);
        } finally {
            if (reader != null) {
                // Failures while closing are ignored so they cannot hide the outcome of the read.
                try { reader.close(); } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Returns null for blocks without a row, and callers must check for it.
     */
    public static Entry get(Block block) {
        return ENTRIES.get(block.m_204297_().m_205785_().m_135782_());
    }

    /**
     * Turns text such as "1.5 min" into seconds: the leading digits and dots give 1.5, the rest
     * trimmed gives "min", and the result is 90. "impossible", "n/a" or an empty cell give
     * positive infinity, which callers treat as unbreakable.
     */
    static float parseTime(String text) {
        String t = text.trim().toLowerCase();
        if (t.equals("impossible") || t.equals("n/a") || t.isEmpty())
            return Float.POSITIVE_INFINITY;
        int split = 0;
        for (; split < t.length(); split++) {
            if (!Character.isDigit(t.charAt(split)) && t.charAt(split) != '.') break;
        }
        // Text that does not begin with a digit or dot cannot be read as a time and is treated as
        // unbreakable.
        if (split == 0) {
            LOGGER.warn("Could not parse time: {}", text);
            return Float.POSITIVE_INFINITY;
        }
        float value = Float.parseFloat(t.substring(0, split));
        String unit = t.substring(split).trim();
        return switch (unit) {
            case "s" -> value;
            case "min", "minute", "minutes" -> value * 60f;
            case "h", "hour", "hours" -> value * 3600f;
            case "days", "day" -> value * 86400f;
            // A bare number or an unrecognised unit is taken as seconds, so "12" gives 12.
            default -> value;
        };
    }

    private static String[] parseLine(String line) {
        // The limit of -1 keeps trailing empty fields, so a row whose last cells are blank still
        // has 18 columns. Every comma splits a field, with no quoting.
        return line.split(",", -1);
    }
}
