// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    /**
     * An Event<EndTick> in Fabric API; here a plain instance.
     */
    public static final ServerTickEvents END_SERVER_TICK = new ServerTickEvents();
    private final List<EndTick> callbacks = new ArrayList<>();

    public interface EndTick { void onEndTick(MinecraftServer server); }

    public void register(EndTick callback) { callbacks.add(callback); }

    public EndTick invoker() { return server -> callbacks.forEach(callback -> callback.onEndTick(server)); }
}
