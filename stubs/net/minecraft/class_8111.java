// Stand-in for Minecraft's DamageTypes.
package net.minecraft;

public class class_8111 {
    public static final class_5321<class_8110> field_42348 =
            new class_5321<>(new class_2960("damage_type"), new class_2960("generic"));
}
