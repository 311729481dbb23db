// Stand-in for Minecraft's block list: air and the blocks the mod places.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(), field_10121 = new class_2248(), field_10205 = new class_2248(),
            field_10515 = new class_2248(), field_10036 = new class_2248(), field_10523 = new class_2248();
}
