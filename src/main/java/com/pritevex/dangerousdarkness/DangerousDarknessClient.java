package com.pritevex.dangerousdarkness;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side entry point.
 * DangerousDarkness requires no client-side logic.
 */
@Environment(EnvType.CLIENT)
public class DangerousDarknessClient implements ClientModInitializer {
    /**
     * Left empty because all checks and damage run in the server tick handler.
     */
    @Override
    public void onInitializeClient() {
        // Nothing — damage/darkness is handled on the server.
    }
}
