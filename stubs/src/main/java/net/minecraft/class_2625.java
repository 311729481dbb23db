// Stand-in for Minecraft's sign block entity: its four lines.
package net.minecraft;

public class class_2625 extends class_2586 {
    public final class_2561[] lines = new class_2561[4];

    public void method_11299(int row, class_2561 text) { lines[row] = text; }
}
