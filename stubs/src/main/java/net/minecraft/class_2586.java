// Stand-in for Minecraft's block entity: keeps whether it was marked dirty.
package net.minecraft;

public class class_2586 {
    public boolean dirty;

    public void method_5431() { dirty = true; }
}
