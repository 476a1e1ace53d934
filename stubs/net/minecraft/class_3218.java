// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;
import java.util.Map;

public record class_3218(class_5455 method_30349, List<class_3222> method_18456, Map<class_2338, Integer> light) {
    /**
     * Reads a stored map, 0 where unset; Minecraft computes light.
     */
    public int method_22339(class_2338 pos) { return light.getOrDefault(pos, 0); }
}
