// Stand-in for Minecraft's chat message packet: its text.
package net.minecraft;

public record class_2797(String comp_945) {
}
