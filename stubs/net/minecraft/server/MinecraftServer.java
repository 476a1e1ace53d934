// Stand-in for the Minecraft server and Fabric Loader: the mod's start (see the README).
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
    public int ticks;
    private final Map<String, class_3218> worlds = new LinkedHashMap<>();

    public Iterable<class_3218> method_3738() { return worlds.values(); }

    public static void main(String[] args) throws Exception {
        boolean client = args[0].equals("--client");
        var entrypoints = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class
                .getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        // Runs main entrypoints, then client ones only with --client; Fabric Loader would also run
        // server entrypoints on a dedicated server, which this never does.
        for (String kind : client ? List.of("main", "client") : List.of("main")) {
            for (var name : entrypoints.getAsJsonArray(kind)) {
                Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
                System.out.println("Ran " + kind + " entrypoint " + name.getAsString());
            }
        }

        class_5455 registries = new class_5455(Map.of(class_7924.field_42534.id(),
                new class_2378<>(Map.of(class_8111.field_42348.id(), new class_8110()))));
        MinecraftServer server = new MinecraftServer();
        int first = client ? 1 : 0;
        for (int i = first + 1; i < args.length; i++) {
            class_3222 player = new class_3222(server, new class_2338(i, 64, 0), args[i]);
            class_3218 world = server.worlds.computeIfAbsent(player.options.getOrDefault("world", "minecraft:overworld"),
                    id -> new class_3218(registries, new ArrayList<>(), new HashMap<>()));
            world.light().put(player.method_24515(), Integer.parseInt(player.options.get("light")));
            world.method_18456().add(player);
        }

        // Runs exactly the tick count from the arguments back to back, unlike Minecraft's timed
        // loop that continues until stopped.
        while (++server.ticks <= Integer.parseInt(args[first])) {
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
        for (class_3218 world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) System.out.println(player.options.get("name") + ": " + player.health);
        }
    }
}
