// Stand-in for Minecraft's status effects: the one the mod gives.
package net.minecraft;

public enum class_1294 {
    field_38092
}
