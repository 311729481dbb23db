/*
 * Runs a server-side schedule of random scripted events and delayed chat replies on a Fabric
 * server. onInitialize hooks onServerTick to the end of every server tick and also registers
 * SignSpawner. Each tick bumps the shared tickCounter, then drains the two queues of due messages
 * and actions, then rolls for events on 10, 15, 20 and 30 minute boundaries. onChat feeds the same
 * queues, stamping each entry with tickCounter plus a delay, so a reply only appears once later
 * ticks reach that value.
 */
package com.jaldato.valoufmod;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2625;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JaldatoMod implements ModInitializer {

    public static final String MOD_ID = "valoufmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final int TICKS_PER_SECOND = 20;
    /**
     * With 20 ticks per second these are 12000, 18000, 24000 and 36000 ticks.
     */
    private static final int TICKS_10_MINUTES = 10 * 60 * TICKS_PER_SECOND;
    private static final int TICKS_15_MINUTES = 15 * 60 * TICKS_PER_SECOND;
    private static final int TICKS_20_MINUTES = 20 * 60 * TICKS_PER_SECOND;
    private static final int TICKS_30_MINUTES = 30 * 60 * TICKS_PER_SECOND;

    /**
     * Absolute tick count since initialisation; every queued entry stores a target value of this
     * counter.
     */
    private static volatile int tickCounter = 0;
    private static final Random random = new Random();
    /**
     * FIFO queues drained by onServerTick; entries leave only in insertion order, so an entry
     * waits until every entry added before it is also due.
     */
    private static final Queue<PendingMessage> pendingMessages = new ConcurrentLinkedQueue<>();
    private static final Queue<DelayedAction> pendingActions = new ConcurrentLinkedQueue<>();

    @Override
    public void onInitialize() {
        LOGGER.info("JaldatoMod initialisé !");
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
        SignSpawner.register();
    }

    private void onServerTick(MinecraftServer server) {
        tickCounter++;

        // Stops at the first entry not yet due, even if entries behind it are due.
        while (!pendingMessages.isEmpty() && pendingMessages.peek().tick <= tickCounter) {
            server.method_3760().method_43514(class_2561.method_43470(pendingMessages.poll().text), false);
        }

        while (!pendingActions.isEmpty() && pendingActions.peek().tick <= tickCounter) {
            pendingActions.poll().action.run();
        }

        // The boundaries can coincide: tick 36000 is a multiple of 12000, 18000 and 36000, so
        // three blocks roll in the same tick; tick 72000 reaches all four.
        if (tickCounter % TICKS_10_MINUTES == 0) {
            // nextInt(100) is 0–99, so "< 10" gives a 10% chance and "< 5" a 5% chance; each roll
            // is independent.
            if (random.nextInt(100) < 10) spawnCreepySign(server);
            if (random.nextInt(100) < 5) simulateFakeChat(server);
        }

        if (tickCounter % TICKS_15_MINUTES == 0 && random.nextInt(100) < 50) {
            giveFakeAdvancement(server);
        }

        if (tickCounter % TICKS_20_MINUTES == 0) {
            if (random.nextInt(100) < 20) giveDarknessAndMusic(server);
            if (random.nextInt(100) < 10) doDayNightCycleWithMessage(server);
        }

        if (tickCounter % TICKS_30_MINUTES == 0 && random.nextInt(100) < 10) {
            spawnHerobrineTotem(server);
        }
    }

    /**
     * Matches the whole message case-insensitively, so "Hello" matches but "hello there" does not;
     * any other text queues nothing.
     */
    public static void onChat(class_3222 player, String message) {
        String lower = message.toLowerCase(Locale.ROOT);

        if (lower.equals("hello")) {
            addMessageInTicks(player.method_5682(), 40, "<Ouvalf> Queue<PendingMessage> pendingMessages = Hello.");
        } else if (lower.equals("who are you?")) {
            addMessageInTicks(player.method_5682(), 40, "<Ouvalf> List<ServerPlayerEntity> players = Ouvalf");
        } else if (lower.equals("ouvalf")) {
            addMessageInTicks(player.method_5682(), 40, "<Ouvalf> You need to die");
            // Scheduled at the same target tick as the reply above; it is a separate queue, so it
            // runs right after the due messages of that tick are sent.
            pendingActions.add(new DelayedAction(tickCounter + 40, player::method_5768));
        } else if (lower.equals("krypto")) {
            addMessageInTicks(player.method_5682(), 40, "<Ouvalf> 404-OBLIVION");
        } else if (lower.equals("deranged")) {
            addMessageInTicks(player.method_5682(), 40, "<Ouvalf> My beeeest frieeeeend pendingMessages.add = lie");
        }
    }

    /**
     * The server argument is unused; the entry only needs the target tick and text.
     */
    private static void addMessageInTicks(MinecraftServer server, int delayTicks, String message) {
        pendingMessages.add(new PendingMessage(tickCounter + delayTicks, message));
    }

    private void spawnCreepySign(MinecraftServer server) {
        List<class_3222> players = server.method_3760().method_14571();
        // Without players there is no anchor position, so the event is skipped.
        if (players.isEmpty()) return;
        class_3222 player = players.get(random.nextInt(players.size()));
        class_3218 world = player.method_14220();
        // Target is 2 blocks from the player's block position along the direction from
        // method_5735.
        class_2338 signPos = player.method_24515().method_10079(player.method_5735(), 2);
        world.method_8501(signPos, class_2246.field_10121.method_9564().method_11657(class_2741.field_12532, 0));
        // The cast assumes the block entity at signPos has class_2625's type; a null result skips
        // the text.
        class_2625 sign = (class_2625) world.method_8321(signPos);
        if (sign != null) {
            sign.method_11299(0, class_2561.method_43470("404-OBLIVION"));
            sign.method_11299(1, class_2561.method_43470("[not.foud.json]"));
            sign.method_11299(2, class_2561.method_43470("Print {hello.}"));
            sign.method_11299(3, class_2561.method_43470("Hello."));
        }
    }

    private void giveDarknessAndMusic(MinecraftServer server) {
        // Applies to every online player at once, unlike the sign and totem events which pick one
        // player.
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_6092(new class_1293(class_1294.field_38092, 3560, 0, false, false));
            player.method_17356(class_3417.field_14592, class_3419.field_15253, 1.0f, 1.0f);
        }
    }

    private void giveFakeAdvancement(MinecraftServer server) {
        class_2960 advId = new class_2960(MOD_ID, "im_watching_you");

        class_161 advancement = server.method_3851().method_12896(advId);
        // If the advancement id is not loaded on the server, the event logs and does nothing.
        if (advancement == null) {
            LOGGER.warn("L'avancement 'im_watching_you' est introuvable.");
            return;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            class_167 progress = player.method_14236().method_12882(advancement);
            // Players who already have it are skipped; others get every criterion name from
            // method_731 awarded one by one.
            if (!progress.method_740()) {
                for (String critere : progress.method_731()) {
                    player.method_14236().method_12878(advancement, critere);
                }
            }
        }
    }

    private void simulateFakeChat(MinecraftServer server) {
        // The first two lines are sent immediately; the rest follow at 40-tick steps, i.e. 2, 4,
        // 6, 8 and 10 seconds later.
        server.method_3760().method_43514(class_2561.method_43470("Krypto joined the game").method_27692(class_124.field_1054), false);
        server.method_3760().method_43514(class_2561.method_43470("<Krypto> I'm not real"), false);
        addMessageInTicks(server, 40, "<krypto> I need some iron");
        addMessageInTicks(server, 80, "<krypto> Oh, my friend will join soon");
        // Queued text is sent as plain literal text, so colouring here relies on the inline §
        // formatting code instead of method_27692.
        addMessageInTicks(server, 120, "§eHerobrine joined the game");
        addMessageInTicks(server, 160, "<404-OBLIVION> Yes, my friend joined. 56 61 6c 6f 75 66 20 6d 65 72 69 74 65 20 6c 61 20 6d 6f 72 74 2e");
        addMessageInTicks(server, 200, "§e404-OBLIVION left the game");
    }

    private void spawnHerobrineTotem(MinecraftServer server) {
        List<class_3222> players = server.method_3760().method_14571();
        if (players.isEmpty()) return;
        class_3222 player = players.get(random.nextInt(players.size()));
        class_3218 world = player.method_14220();
        // Base sits 3 blocks ahead of the player; the whole structure is built around it only if
        // isAreaFree passes.
        class_2338 base = player.method_24515().method_10079(player.method_5735(), 3);
        if (!isAreaFree(world, base)) return;
        // A 3x3 layer at the base level, then three single blocks stacked at heights 1, 2 and 3
        // above the centre.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) world.method_8501(base.method_10069(x, 0, z), class_2246.field_10205.method_9564());
        world.method_8501(base.method_10086(1), class_2246.field_10515.method_9564());
        world.method_8501(base.method_10086(2), class_2246.field_10515.method_9564());
        world.method_8501(base.method_10086(3), class_2246.field_10036.method_9564());
        class_1538 lightning = class_1299.field_6112.method_5883(world);
        if (lightning != null) {
            // Adding 0.5 to x and z centres the entity in the block four above the base, just over
            // the top block.
            lightning.method_24203(base.method_10086(4).method_10263() + 0.5, base.method_10086(4).method_10264(), base.method_10086(4).method_10260() + 0.5);
            world.method_8649(lightning);
        }
        // The four corner positions one level above the 3x3 layer.
        class_2338[] torches = {
                base.method_10069(-1, 1, -1), base.method_10069(-1, 1, 1),
                base.method_10069(1, 1, -1), base.method_10069(1, 1, 1)
        };
        for (class_2338 pos : torches) world.method_8501(pos, class_2246.field_10523.method_9564());
    }

    /**
     * Checks a 3x3 footprint 4 blocks tall (36 positions) with method_22347; a single failing
     * position aborts.
     */
    private boolean isAreaFree(class_3218 world, class_2338 base) {
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) for (int y = 0; y <= 3; y++) {
            if (!world.method_22347(base.method_10069(x, y, z))) return false;
        }
        return true;
    }

    private void doDayNightCycleWithMessage(MinecraftServer server) {
        List<class_3218> worlds = new ArrayList<>();
        for (class_5321<class_1937> key : server.method_29435()) {
            class_3218 world = server.method_3847(key);
            if (world != null) {
                worlds.add(world);
            }
        }

        // All three passes run within one tick: i=0 sets 1000, i=1 sets 13000, i=2 sets 1000, so
        // each world ends at 1000.
        for (int i = 0; i < 3; i++) {
            for (class_3218 world : worlds) {
                world.method_29199(i % 2 == 0 ? 1000L : 13000L); // matin puis nuit
            }
        }

        class_2561 msg = class_2561.method_43470("Entity.deranged corrupted DATA [day] DATA [night]")
                .method_27692(class_124.field_1061);
        // The same message object is broadcast three times in a row.
        for (int i = 0; i < 3; i++) {
            server.method_3760().method_43514(msg, false);
        }
    }

    /**
     * tick is an absolute tickCounter value, not a remaining delay.
     */
    private static class PendingMessage {
        int tick;
        String text;
        PendingMessage(int tick, String text) {
            this.tick = tick;
            this.text = text;
        }
    }

    /**
     * Same absolute-tick rule as PendingMessage; action runs on the server tick thread when due.
     */
    private static class DelayedAction {
        int tick;
        Runnable action;
        DelayedAction(int tick, Runnable action) {
            this.tick = tick;
            this.action = action;
        }
    }
}
