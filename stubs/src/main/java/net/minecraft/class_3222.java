// Stand-in for Minecraft's server player: joins its server at 0 64 0 in the overworld facing north, and keeps what is done to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    public final String name;
    public final List<class_1293> effects = new ArrayList<>();
    public final List<Object> sounds = new ArrayList<>();
    public boolean killed;
    private final MinecraftServer server;
    private final class_2985 advancements = new class_2985();

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
        server.method_3760().method_14571().add(this);
    }

    public MinecraftServer method_5682() { return server; }
    public class_3218 method_14220() { return server.method_3847(MinecraftServer.OVERWORLD); }
    public class_2338 method_24515() { return new class_2338(0, 64, 0); }
    public class_2350 method_5735() { return class_2350.NORTH; }

    public void method_5768() {
        killed = true;
        server.method_3760().method_43514(class_2561.method_43470(name + " died"), false);
    }

    /**
     * Appends every effect, repeats included, and always returns true; Minecraft keeps one
     * instance per effect and can refuse or merge one.
     */
    public boolean method_6092(class_1293 effect) { return effects.add(effect); }
    public void method_17356(class_3417 sound, class_3419 category, float volume, float pitch) { sounds.add(List.of(sound, category, volume, pitch)); }
    public class_2985 method_14236() { return advancements; }
}
