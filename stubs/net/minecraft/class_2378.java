// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public record class_2378<T>(Map<class_2960, T> entries) {
    public Optional<class_6880<T>> method_40264(class_5321<T> key) {
        // Matches by id alone; Minecraft's keys also carry the registry.
        return Optional.ofNullable(entries.get(key.id())).map(value -> new class_6880<>(key, value));
    }

    public class_2960 method_10221(T value) {
        return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null);
    }
}
