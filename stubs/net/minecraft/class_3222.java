// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final MinecraftServer server;
    private final class_2338 pos;
    public final Map<String, String> options = new HashMap<>();
    public float health = 20;

    public class_3222(MinecraftServer server, class_2338 pos, String spec) {
        this.server = server;
        this.pos = pos;
        for (String option : ("name=" + spec).split(",")) options.put(option.split("=")[0], option.split("=")[1]);
    }

    public boolean method_7337() { return "creative".equals(options.get("mode")); }

    public boolean method_7325() { return "spectator".equals(options.get("mode")); }

    public class_2338 method_24515() { return pos; }

    public class_1799 method_6047() { return stack(options.get("main")); }

    public class_1799 method_6079() { return stack(options.get("off")); }

    private static class_1799 stack(String id) {
        return new class_1799(id == null ? null
                : class_7923.field_41178.entries().computeIfAbsent(new class_2960(id), key -> new class_1792()));
    }

    /**
     * Always subtracts the full amount and returns true, so health can go below zero; Minecraft
     * can reduce or refuse damage through armor, invulnerability and hurt cooldown.
     */
    public boolean method_5643(class_1282 source, float amount) {
        health -= amount;
        System.out.println("tick " + server.ticks + ": " + options.get("name") + " took " + amount + " "
                + source.type().key().id() + ", health " + health);
        return true;
    }
}
