/*
 * Exercises the villager storage mod in the stub world: each test gets a fresh world whose random
 * always returns 0, a job site at (0, 64, 0) and a chest one block north of it. Villagers' brains
 * run on world.tick, chest slots are compared as strings such as "4 field_8861", and chat lines
 * are read from captured standard output. Tests either tick the world to check the 1200-tick
 * timing or call the storage action directly to check where items land.
 */
package com.almelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almelia.mixin.MobEntityAccessor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.fabricmc.loader.GameLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class VillagerStorageModTest {
    /**
     * Every draw returns 0, so whatever the mod picks at random is the same on each run.
     */
    private final class_3218 world = new class_3218(bound -> 0);
    private final class_2338 site = new class_2338(0, 64, 0);
    /**
     * The chest sits at (0, 64, -1), a face neighbour of the site; tests wanting another placement
     * add a second chest.
     */
    private final class_2595 chest = chest(site.method_10093(class_2350.NORTH));

    /**
     * Swaps System.out for a UTF-8 buffer while the action runs and restores it in finally, even
     * when the action throws, so later tests still print to the console.
     */
    private static String output(Executable action) throws Throwable {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.execute();
        } finally {
            System.setOut(original);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private class_2595 chest(class_2338 pos) {
        class_2595 chest = new class_2595();
        world.addBlockEntity(pos, chest);
        return chest;
    }

    /**
     * A null jobSite leaves the job-site memory unset, for tests that add it later by hand.
     */
    private class_1646 villager(String profession, class_2338 jobSite) {
        class_1646 villager = new class_1646(class_7923.field_41195.get(profession));
        villager.reinitializeBrain(world);
        world.spawnEntity(villager);
        if (jobSite != null) {
            villager.method_18868().remember(class_4140.field_18439, new class_4208(jobSite));
        }
        return villager;
    }

    private String slot(int slot) {
        return chest.method_5438(slot).toString();
    }

    /**
     * Ticks add up across calls: slot0After(1199) followed by slot0After(1) reaches world time
     * 1200.
     */
    private String slot0After(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
        return slot(0);
    }

    /**
     * Starts the storage action once, directly and with time 0, without any world tick, and
     * returns what it printed.
     */
    private String store(String profession, class_2338 jobSite) throws Throwable {
        class_1646 villager = villager(profession, jobSite);
        return output(() -> new VillagerStorageAI().method_18920(world, villager, 0));
    }

    @Test
    void startLoadsTheModAndStoresOnlyForAVillagerWithAProfession() throws Throwable {
        // The stub server runs 2500 ticks, so the farmer stores at ticks 1200 and 2400, giving two
        // messages, while the villager with profession none stores nothing.
        String output = output(() -> GameLauncher.main(new String[] {"farmer", "none"}));

        assertEquals(1, output.lines().filter("VillagerStorageMod carregado!"::equals).count());
        assertEquals(2, output.lines().filter(line -> line.contains("§b[IA] Guardei")).count());
        assertTrue(output.contains("none chest: []"), output);
    }

    @Test
    void mobMixinsAreAppliedAndTheAccessorGivesTheOwnGoalSelector() throws ReflectiveOperationException {
        class_1646 villager = new class_1646(class_7923.field_41195.get("none"));

        // Mixin adds injected handlers to the target under a generated name ending in "$" plus the
        // handler name, so this holds only if class_1308 went through the transformer.
        assertTrue(Arrays.stream(class_1308.class.getDeclaredMethods()).map(Method::getName).anyMatch(name -> name.endsWith("$onInitGoals")));
        // The protected field is read by reflection to check that the accessor returns that very
        // selector object.
        Field goalSelector = class_1308.class.getDeclaredField("goalSelector");
        goalSelector.setAccessible(true);
        assertSame(goalSelector.get(villager), ((MobEntityAccessor) villager).getGoalSelector());
    }

    @Test
    void startsOnThe1200thCheckAndCountsAgain() {
        villager("farmer", site);

        // 1199 ticks leave slot 0 empty; the 1200th adds four field_8861; the count then starts
        // over, so eight appear only at tick 2400.
        assertEquals("empty", slot0After(1199));
        assertEquals("4 field_8861", slot0After(1));
        assertEquals("4 field_8861", slot0After(1199));
        assertEquals("8 field_8861", slot0After(1));
    }

    @Test
    void countsFromZeroAfterReinitialization() {
        class_1646 villager = villager("farmer", site);
        // After 600 ticks the brain is reinitialized, and storing must then take a full 1200 more
        // ticks, not the remaining 600.
        slot0After(600);
        villager.reinitializeBrain(world);
        assertEquals("empty", slot0After(1199));
        assertEquals("4 field_8861", slot0After(1));
    }

    @Test
    void worksAndCountsOnlyWhileTheJobSiteIsRemembered() {
        class_4095<class_1646> brain = villager("farmer", null).method_18868();
        // Without a remembered job site the activity is expected not to start, and 1300 ticks pass
        // without a store; once the site is remembered the count starts at zero.
        brain.method_24526(class_4168.field_18596);
        assertFalse(brain.method_18906(class_4168.field_18596));
        slot0After(1300);
        brain.remember(class_4140.field_18439, new class_4208(site));
        assertEquals("empty", slot0After(1199));
        assertEquals("4 field_8861", slot0After(1));
    }

    @Test
    void drawsTheProfessionsStackAndOneField8229ForAnUnlistedProfession() throws Throwable {
        // A farmer puts four field_8861 in slot 0; a nitwit then adds one field_8229 to the next
        // empty slot, slot 1.
        assertTrue(store("farmer", site).contains("§b[IA] Guardei um item da minha profissão no baú!"));
        store("nitwit", site);
        assertEquals("4 field_8861", slot(0));
        assertEquals("1 field_8229", slot(1));
    }

    @Test
    void mergesUpTo64ThenFillsTheFirstEmptySlotAndLeavesAFullChestAsItIs() throws Throwable {
        // Slot 0 holds another item and is skipped; slot 1's 62 take 2 of the 4 to reach 64, and
        // the other 2 go to slot 2, the first empty one.
        chest.method_5447(0, new class_1799(class_1802.field_8179, 5));
        chest.method_5447(1, new class_1799(class_1802.field_8861, 62));
        store("farmer", site);
        assertEquals("64 field_8861", slot(1));
        assertEquals("2 field_8861", slot(2));

        // With all 27 slots at 64 nothing can merge or fit, so the store must only print the full
        // message.
        for (int slot = 0; slot < 27; slot++) {
            chest.method_5447(slot, new class_1799(class_1802.field_8861, 64));
        }
        assertTrue(store("farmer", site).contains("§e[IA] Meu baú de trabalho está cheio!"));
        assertEquals("64 field_8861", slot(0));
        assertEquals("64 field_8861", slot(26));
    }

    @Test
    void usesTheFirstFaceNeighbourChestInDirectionOrderOrAsksForOne() throws Throwable {
        // UP comes before NORTH in class_2350's order, so the chest above the site wins over the
        // one to the north.
        class_2595 up = chest(site.method_10093(class_2350.UP));
        store("farmer", site);
        assertEquals("4 field_8861", up.method_5438(0).toString());
        assertEquals("empty", slot(0));

        // This chest is two blocks north of far, at (0, 64, 6), so it is not a face neighbour and
        // the villager asks for a chest.
        class_2338 far = new class_2338(0, 64, 8);
        chest(far.method_10093(class_2350.NORTH).method_10093(class_2350.NORTH));
        assertTrue(store("farmer", far).contains("§c[IA] Preciso de um baú"));
    }
}
