// Stand-in for Minecraft's registry key.
package net.minecraft;

public record class_5321<T>(String name) {
}
