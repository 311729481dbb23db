// Stand-in for Minecraft's player manager: keeps the online players, and prints and keeps every broadcast line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    public final List<class_2561> broadcasts = new ArrayList<>();
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }

    public void method_43514(class_2561 text, boolean overlay) {
        broadcasts.add(text);
        System.out.println(text.getString());
    }
}
