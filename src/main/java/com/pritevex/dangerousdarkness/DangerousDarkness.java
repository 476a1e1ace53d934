package com.pritevex.dangerousdarkness;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

/**
 * DangerousDarkness — server-side darkness damage mod for Fabric.
 *
 * Logic:
 *   Every second (20 ticks) each player that is neither in creative nor spectator mode is checked for:
 *     1. Darkness at their block position (light level below DARKNESS_LEVEL)
 *     2. Not holding a light-item in either hand
 *   If both conditions are true the player takes 2 HP of damage.
 *
 * Item IDs are loaded from config/dangerousdarkness/items.json at startup.
 * Change that file to add or remove item types — no code change needed.
 */
public class DangerousDarkness implements ModInitializer {

    private static final int DAMAGE_INTERVAL_TICKS = 20;
    private static final float DAMAGE_AMOUNT = 2.0F;  // 2 HP = 1 heart per second
    /**
     * The comparison is strict: light 7 or more never damages, 0 to 6 does.
     */
    private static final int DARKNESS_LEVEL = 7;
    // Ticks accumulated to compute damage interval
    private int tickCounter = 0;

    // Holds the set of items that count as "a light source"
    private static final Set<class_2960> GLOW_ITEM_IDS = new HashSet<>();

    /**
     * The relative path resolves against the server's working directory.
     */
    private static final File CONFIG_FILE = new File("config/dangerousdarkness/items.json");

    @Override
    public void onInitialize() {
        // The item set is filled before the tick handler is registered, so a failed load still
        // leaves damage running, with no item protecting.
        loadItemConfig();

        ServerTickEvents.END_SERVER_TICK.register(this::onTick);
    }

    private void onTick(MinecraftServer server) {
        // The counter is shared by all worlds and resets after reaching 20, so every world is
        // checked together on each 20th server tick.
        if (++tickCounter < DAMAGE_INTERVAL_TICKS) return;
        tickCounter = 0;

        for (class_3218 world : server.method_3738()) {
            // This is looked up again for each world on every check; orElseThrow aborts the rest
            // of this tick if the entry is absent.
            class_6880<class_8110> generic = world
                    .method_30349().method_30530(class_7924.field_42534)
                    .method_40264(class_8111.field_42348).orElseThrow();

            for (class_3222 player : world.method_18456()) checkPlayer(world, player, generic);
        }
    }

    private void checkPlayer(class_3218 world, class_3222 player,
                             class_6880<class_8110> generic) {
        // Skip creative/spectator players
        if (player.method_7337() || player.method_7325()) return;

        // Darkness is tested first, so hands are only inspected for players in the dark.
        if (isInDarkness(world, player) && !isHoldingGlowItem(player)) {
            player.method_5643(
                    new class_1282(generic),
                    DAMAGE_AMOUNT
            );
        }
    }

    /**
     * Returns true if the light level at the player's block position
     * is below DARKNESS_LEVEL.
     */
    private boolean isInDarkness(class_3218 world, class_3222 player) {
        class_2338 pos = player.method_24515();
        return world.method_22339(pos) < DARKNESS_LEVEL;
    }

    /**
     * Checks both hands for any item in the loaded glow-item list.
     */
    private boolean isHoldingGlowItem(class_3222 player) {
        return isGlowItem(player.method_6047())
                || isGlowItem(player.method_6079());
    }

    private boolean isGlowItem(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return GLOW_ITEM_IDS.contains(id);
    }

    private void loadItemConfig() {
        try {
            // An existing file is never overwritten; the defaults are written only when it is
            // missing.
            if (!CONFIG_FILE.exists()) {
                CONFIG_FILE.getParentFile().mkdirs();
                String defaultJson = """
                        {
                          "glow_items": [
                            "minecraft:torch",
                            "minecraft:soul_torch",
                            "minecraft:lantern"
                          ]
                        }
                        """;
                Files.write(CONFIG_FILE.toPath(), defaultJson.getBytes(StandardCharsets.UTF_8));
                System.out.println("[DangerousDarkness] Created default items.json.");
            }

            JsonObject root;
            try (FileReader reader = new FileReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                root = new Gson().fromJson(reader, JsonObject.class);
            }

            // An empty file parses to null and takes the same path as a missing key.
            if (root != null && root.has("glow_items")) {
                // A non-array value or non-string element throws; elements already added stay in
                // the set, and duplicates collapse.
                root.getAsJsonArray("glow_items")
                        .forEach(el -> GLOW_ITEM_IDS.add(new class_2960(el.getAsString())));
                System.out.println("[DangerousDarkness] Loaded glow items: " + GLOW_ITEM_IDS);
            } else {
                System.err.println("[DangerousDarkness] items.json found but missing glow_items array.");
            }
        } catch (Exception e) {
            System.err.println("[DangerousDarkness] Error loading items.json: " + e);
        }
    }

}
