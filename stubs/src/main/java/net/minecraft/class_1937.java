// Stand-in for Minecraft's world type, which world keys name.
package net.minecraft;

public class class_1937 {
}
