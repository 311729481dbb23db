/*
 * Adds a second, independent end-of-tick listener, registered from JaldatoMod.onInitialize, that
 * may place a sign with text one block above a random online player. Its own counter counts up to
 * 12000 ticks and resets to zero, then trySpawnSign checks for players, rolls a 15% chance and
 * writes two text rows into the sign's block entity.
 */
package com.jaldato.valoufmod;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SignSpawner {
    /**
     * 12000 ticks at 20 ticks per second is 10 minutes. This counter is separate from the one in
     * JaldatoMod.
     */
    private static final int TICKS_PER_CHECK = 12000; // toutes les 10 minutes
    private static int tickCounter = 0;
    private static final Random random = new Random();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            // Resetting to zero rather than using modulo keeps the counter within 0–12000.
            if (tickCounter >= TICKS_PER_CHECK) {
                tickCounter = 0;
                trySpawnSign(server);
            }
        });
    }

    private static void trySpawnSign(MinecraftServer server) {
        List<class_3222> players = server.method_3760().method_14571();
        // The empty check comes before the chance roll, so no random value is drawn when nobody is
        // online.
        if (players.isEmpty()) return;

        // nextDouble() is in [0, 1), so values above 0.15 (about 85%) return early.
        if (random.nextDouble() > 0.15) return; // 15% de chance

        class_3222 player = players.get(random.nextInt(players.size()));
        class_3218 world = player.method_14220();
        class_2338 playerPos = player.method_24515();
        class_2350 facing = player.method_5735().method_10153(); // face au joueur

        class_2338 signPos = playerPos.method_10084(); // un bloc au-dessus du joueur

        // Place le panneau, face au joueur
        world.method_8501(signPos, class_2246.field_10121.method_9564()
                .method_11657(class_2741.field_12532, facing.method_10161() * 4));

        class_2586 entity = world.method_8321(signPos);
        // The pattern match also covers a null or differently typed block entity, leaving the
        // placed block without text.
        if (entity instanceof class_2625 sign) {
            sign.method_11299(0, class_2561.method_43470("[ERROR] H.Brine : {Hello}"));
            sign.method_11299(1, class_2561.method_43470("| Herrobrine 1961 say \"hello\""));
            sign.method_5431();
            // Passes the current state as both old and new state, so nothing changes in the block
            // itself.
            world.method_8413(signPos, world.method_8320(signPos), world.method_8320(signPos), 3);
        }
    }
}
