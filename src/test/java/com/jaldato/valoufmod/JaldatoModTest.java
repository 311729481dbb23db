/*
 * Drives the mod through stub Minecraft classes whose server tick only calls the registered
 * end-of-tick handlers, while players, worlds and the player manager record what those handlers
 * do. Each test builds a fresh server and broadcast list, ticks it, and compares the records with
 * what the mod should have produced. The handler list itself is static and shared by every test.
 */
package com.jaldato.valoufmod;

import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.*;

// Chat tests first: timed events start at tick 12000, so none comes between a chat line and its reply.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JaldatoModTest {
    private final MinecraftServer server = new MinecraftServer();
    private final List<class_2561> lines = server.method_3760().broadcasts;
    private final class_3218 world = server.method_3847(MinecraftServer.OVERWORLD);

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /**
     * Gives up after ten million ticks, so an event that never comes fails the assertion instead
     * of hanging the run.
     */
    private void tickUntil(BooleanSupplier shown) {
        for (int i = 0; i < 10_000_000 && !shown.getAsBoolean(); i++) server.tick();
        assertTrue(shown.getAsBoolean());
    }

    private static class_2561 text(String line) { return class_2561.method_43470(line); }

    @Test
    @Order(1)
    void loadRegistersBothTickHandlers() {
        assertEquals(2, ServerTickEvents.END_SERVER_TICK.listeners.size());
    }

    @Test
    @Order(2)
    void chatTriggersAreAnsweredFortyTicksLater() {
        class_3244 handler = new class_3244(new class_3222(server, "Steve"));
        // Seven lines are sent, but only five replies and one death are expected. 'hello there'
        // and ' hello' get nothing while 'HeLLo' and 'OUVALF' do, so triggers match whole lines
        // and ignore case.
        List<String> chats = List.of("HeLLo", "Who Are You?", "OUVALF", "krypto", "Deranged", "hello there", " hello");
        for (String chat : chats) handler.onChatMessage(new class_2797(chat));
        // At tick 39 only the echoed chat lines exist; every reply lands on tick 40.
        tick(39);
        assertEquals(chats.stream().map(chat -> text("<Steve> " + chat)).toList(), lines);
        tick(1);
        // Replies keep chat order, but the death from the third chat follows the last reply, so
        // the kill comes after all of them.
        assertEquals(Stream.of("<Ouvalf> Queue<PendingMessage> pendingMessages = Hello.", "<Ouvalf> List<ServerPlayerEntity> players = Ouvalf",
                "<Ouvalf> You need to die", "<Ouvalf> 404-OBLIVION", "<Ouvalf> My beeeest frieeeeend pendingMessages.add = lie", "Steve died")
                .map(JaldatoModTest::text).toList(), lines.subList(chats.size(), lines.size()));
    }

    @Test
    @Order(3)
    void ouvalfKillsTheWriterAfterTheReply() {
        class_3222 writer = new class_3222(server, "Alex");
        class_3222 other = new class_3222(server, "Steve");
        // Steve is online too, yet only the writer of the trigger dies.
        new class_3244(writer).onChatMessage(new class_2797("ouvalf"));
        tick(40);
        assertTrue(writer.killed);
        assertFalse(other.killed);
        assertEquals(List.of(text("<Alex> ouvalf"), text("<Ouvalf> You need to die"), text("Alex died")), lines);
    }

    @Test
    void creepySignStandsTwoBlocksAhead() {
        new class_3222(server, "Steve");
        // The stub player stands at 0 64 0 facing north, toward negative z, so two blocks ahead is
        // z -2.
        class_2338 pos = new class_2338(0, 64, -2);
        tickUntil(() -> world.method_8321(pos) != null);
        // Rotation 0 turns the sign's text south, toward the player.
        assertEquals(field_10121.method_9564().method_11657(class_2741.field_12532, 0), world.method_8320(pos));
        assertArrayEquals(new class_2561[] {text("404-OBLIVION"), text("[not.foud.json]"), text("Print {hello.}"), text("Hello.")},
                ((class_2625) world.method_8321(pos)).lines);
    }

    @Test
    void signSpawnerPutsASignAboveThePlayer() {
        new class_3222(server, "Steve");
        class_2338 pos = new class_2338(0, 65, 0);
        tickUntil(() -> world.method_8321(pos) != null);
        assertEquals(field_10121.method_9564().method_11657(class_2741.field_12532, 0), world.method_8320(pos));
        class_2625 sign = (class_2625) world.method_8321(pos);
        // Only two rows are written; the rest stay null.
        assertArrayEquals(new class_2561[] {text("[ERROR] H.Brine : {Hello}"), text("| Herrobrine 1961 say \"hello\""), null, null}, sign.lines);
        assertTrue(sign.dirty);
        // Exactly one block update is sent, for this position.
        assertEquals(List.of(pos), world.updated);
    }

    @Test
    void nothingIsPlacedWithNobodyOnline() {
        // With nobody online for 1,200,000 ticks, no world may get any block state.
        tick(1_200_000);
        for (class_5321<class_1937> key : server.method_29435()) assertTrue(server.method_3847(key).states.isEmpty());
    }

    @Test
    void fakeChatGoesOnEveryFortyTicks() {
        // Equality covers both text and formatting, so the join line must carry this formatting.
        class_2561 joined = text("Krypto joined the game").method_27692(class_124.field_1054);
        tickUntil(() -> lines.contains(joined));
        assertEquals(text("<Krypto> I'm not real"), lines.get(lines.indexOf(joined) + 1));
        // The later join and leave lines hold a literal section-sign code inside the string and
        // have no formatting.
        for (String later : List.of("<krypto> I need some iron", "<krypto> Oh, my friend will join soon", "§eHerobrine joined the game",
                "<404-OBLIVION> Yes, my friend joined. 56 61 6c 6f 75 66 20 6d 65 72 69 74 65 20 6c 61 20 6d 6f 72 74 2e",
                "§e404-OBLIVION left the game")) {
            // Each later line must arrive exactly 40 ticks after the one before it.
            int shown = lines.size();
            tick(39);
            assertEquals(shown, lines.size());
            tick(1);
            assertEquals(text(later), lines.get(shown));
        }
    }

    @Test
    void fakeAdvancementIsCompletedForWhoLacksIt() {
        class_161 advancement = server.method_3851().method_12896(new class_2960("valoufmod", "im_watching_you"));
        class_2985 done = new class_3222(server, "Alex").method_14236();
        class_2985 watched = new class_3222(server, "Steve").method_14236();
        // Alex is given every criterion first, so only Steve lacks the advancement when the event
        // fires.
        for (String criterion : done.method_12882(advancement).method_731()) done.method_12878(advancement, criterion);
        tickUntil(() -> watched.method_12882(advancement).method_740());
        assertTrue(done.method_12882(advancement).method_740());
    }

    @Test
    void darknessAndMusicReachEveryPlayer() {
        List<class_3222> players = List.of(new class_3222(server, "Alex"), new class_3222(server, "Steve"));
        tickUntil(() -> !players.get(0).effects.isEmpty());
        for (class_3222 player : players) {
            assertEquals(List.of(new class_1293(class_1294.field_38092, 3560, 0, false, false)), player.effects);
            assertEquals(List.of(List.of(class_3417.field_14592, class_3419.field_15253, 1.0f, 1.0f)), player.sounds);
        }
    }

    @Test
    void dayNightFlickerEndsEveryWorldAtMorning() {
        // After the first time change every world must be at 1000, with exactly three flicker
        // lines broadcast.
        tickUntil(() -> world.time != 0);
        for (class_5321<class_1937> key : server.method_29435()) assertEquals(1000, server.method_3847(key).time);
        assertEquals(3, Collections.frequency(lines, text("Entity.deranged corrupted DATA [day] DATA [night]").method_27692(class_124.field_1061)));
    }

    @Test
    void herobrineTotemRisesOnFreeGroundOnly() {
        new class_3222(server, "Steve");
        class_2338 base = new class_2338(0, 64, -3);
        // The ground is cleared before each tick: a creepy sign two blocks ahead would stand in the totem's area.
        for (int i = 0; i < 10_000_000 && world.entities.isEmpty(); i++) {
            world.states.clear();
            server.tick();
        }
        // The expected 3 by 3 by 4 box has a full bottom layer of one block, a two-block centre
        // column capped by another block, one block on each corner of the first layer up, and air
        // elsewhere. So (1, 1, 1) is a corner block and (0, 1, 1) is air.
        for (int y = 0; y <= 3; y++) for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) {
            class_2248 block = y == 0 ? field_10205 : x == 0 && z == 0 ? (y == 3 ? field_10036 : field_10515)
                    : y == 1 && x != 0 && z != 0 ? field_10523 : field_10124;
            assertEquals(block.method_9564(), world.method_8320(base.method_10069(x, y, z)));
        }
        // The bolt hits the middle of the block above the cap: x 0.5 and z -2.5 are the centres of
        // blocks 0 and -3, and y 68 is 64 plus four.
        assertEquals(List.of(0.5, 68.0, -2.5), List.of(world.entities.get(0).x, world.entities.get(0).y, world.entities.get(0).z));

        // The totem now stands in its own area: no later roll places anything.
        tick(3_600_000);
        assertEquals(1, world.entities.size());
    }
}
