// Stand-in for Minecraft's lightning bolt: keeps its position.
package net.minecraft;

public class class_1538 {
    public double x, y, z;

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
