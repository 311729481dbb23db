// Stand-in for Minecraft's server: its players, advancements, worlds and tick, and a start with one player chatting from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
    public static final class_5321<class_1937> OVERWORLD = new class_5321<>("overworld");
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancementLoader = new class_2989();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    public MinecraftServer() {
        for (String name : List.of("overworld", "the_nether", "the_end")) worlds.put(new class_5321<>(name), new class_3218());
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3244 handler = new class_3244(new class_3222(server, "Steve"));
        ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor();
        serverThread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(chat -> serverThread.execute(() -> handler.onChatMessage(new class_2797(chat))));
        serverThread.shutdown();
    }

    public class_3324 method_3760() { return playerManager; }
    public class_2989 method_3851() { return advancementLoader; }
    public Iterable<class_5321<class_1937>> method_29435() { return worlds.keySet(); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    /**
     * Runs only the end-tick handlers; Minecraft's tick also ticks every world, which moves its
     * time forward.
     */
    public void tick() { for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners) listener.onEndTick(this); }
}
