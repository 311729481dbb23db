// Stand-in for Minecraft's direction: the four horizontal ones, clockwise.
package net.minecraft;

public enum class_2350 {
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

    final int x, z;

    class_2350(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public int method_10161() { return (ordinal() + 2) % 4; }
    public class_2350 method_10153() { return values()[(ordinal() + 2) % 4]; }
}
