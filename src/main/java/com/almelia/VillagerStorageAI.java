/*
 * Gives a working villager a repeating chance to produce a stack of items tied to its profession
 * and store it in a chest touching its job site. The check method counts its own calls. Only from
 * the 1200th call on does it let the run start, and only for villagers whose profession is not the
 * one excluded value. The run resets that count. The run then reads the job site from the
 * villager's memory, finds a chest on one of its neighbouring positions, rolls a stack with
 * createItemForProfession and merges it with insertIntoInventory. It sends a text message
 * describing how that went.
 */
package com.almelia;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_3218;
import net.minecraft.class_3852;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4208;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/**
 * VillagerEntityMixin creates a new instance each time the brain is rebuilt, so runTimer belongs
 * to that one villager's registration.
 */
public class VillagerStorageAI extends class_4097<class_1646> {

    /**
     * Counts calls of the check method, not necessarily game ticks, that must pass before the run
     * may start.
     */
    private static final int COOLDOWN_TICKS = 1200;
    /**
     * Keeps growing while the profession test fails, so a villager that later gets an allowed
     * profession runs on its very next check.
     */
    private int runTimer = 0; // <-- Variável que controla a velocidade

    public VillagerStorageAI() {
        // Requires the job-site memory key to be in the given state; the run reads the job-site
        // position from this same key.
        super(ImmutableMap.of(class_4140.field_18439, class_4141.field_18456));
    }

    @Override
    protected boolean method_18919(class_3218 world, class_1646 entity) {
        runTimer++; // Sobe um número a cada verificação
        // Example: calls 1 to 1199 return false, and the 1200th and every later call return the
        // profession test until a run resets the counter.
        if (runTimer >= COOLDOWN_TICKS) {
            return entity.method_7231().method_16924() != class_3852.field_17051;
        }
        return false; // Nunca ativa até dar 1200
    }

    @Override
    protected void method_18920(class_3218 world, class_1646 entity, long time) {
        // Reset first so the next run needs another 1200 checks, even when this run ends early for
        // lack of a job site or chest.
        runTimer = 0; // <-- ZERA o cronômetro quando ele começa a trabalhar, para contar de novo

        Optional<class_4208> jobSitePosOptional = entity.method_18868().method_18904(class_4140.field_18439);
        // A missing job-site memory ends the run with no message.
        if (jobSitePosOptional.isEmpty()) {
            return;
        }

        class_2338 jobSitePos = jobSitePosOptional.get().method_19446();
        Optional<class_2338> chestPosOptional = Optional.empty();

        // Varre os 6 lados da Bancada
        for (class_2350 direction : class_2350.values()) {
            // Checks the block entity on each neighbour of the job site, in the order the
            // direction values are declared.
            class_2338 adjacentPos = jobSitePos.method_10093(direction);
            class_2586 blockEntity = world.method_8321(adjacentPos);

            // Se encontrar um Baú na lateral, de baixo, de cima... ele acha!
            if (blockEntity instanceof class_2595) {
                chestPosOptional = Optional.of(adjacentPos);
                // The first chest found wins; the sides after it are not checked.
                break;
            }
        }

        if (chestPosOptional.isPresent()) {
            // The chest's block entity is fetched again so its inventory can be reached by
            // casting.
            class_2586 blockEntity = world.method_8321(chestPosOptional.get());

            if (blockEntity instanceof class_2595) {
                class_1263 chestInventory = (class_1263) blockEntity;

                class_1799 result = createItemForProfession(entity, world.method_8409());

                // An empty roll ends the run without a message.
                if (result.method_7960()) {
                    return;
                }

                // Only whether anything is left decides which message is sent; any leftover count
                // is not stored anywhere else.
                class_1799 remaining = insertIntoInventory(chestInventory, result);

                if (remaining.method_7960()) {
                    entity.method_43496(class_2561.method_43470("§b[IA] Guardei um item da minha profissão no baú!"));
                } else {
                    entity.method_43496(class_2561.method_43470("§e[IA] Meu baú de trabalho está cheio! Parei de produzir."));
                }
                return;
            }
        }

        // Se não achou o baú
        entity.method_43496(class_2561.method_43470("§c[IA] Preciso de um baú encostado na minha bancada para guardar a produção!"));
    }

    // Sorteia um item conforme a profissão do aldeão
    private class_1799 createItemForProfession(class_1646 entity, class_5819 random) {
        class_3852 prof = entity.method_7231().method_16924();
        // The profession becomes its registry id string, such as minecraft:farmer, which is
        // matched against the fixed ids below.
        String profId = class_7923.field_41195.method_10221(prof).toString();
        // Each branch below uses this roll the same way: values 0 to 3 pick the first four stacks
        // and any other value picks the last, so a farmer rolling 1 always gets a stack of 3.
        int chance = random.method_43048(5);

        if (profId.equals("minecraft:farmer")) {
            if (chance == 0) return new class_1799(class_1802.field_8861, 4);
            if (chance == 1) return new class_1799(class_1802.field_8179, 3);
            if (chance == 2) return new class_1799(class_1802.field_8567, 3);
            if (chance == 3) return new class_1799(class_1802.field_8186, 4);
            return new class_1799(class_1802.field_17518, 1);
        }
        if (profId.equals("minecraft:cartographer")) {
            if (chance == 0) return new class_1799(class_1802.field_8895, 1);
            if (chance == 1) return new class_1799(class_1802.field_8407, 5);
            if (chance == 2) return new class_1799(class_1802.field_8251, 1);
            if (chance == 3) return new class_1799(class_1802.field_8141, 4);
            return new class_1799(class_1802.field_8601, 2);
        }
        if (profId.equals("minecraft:weaponsmith")) {
            if (chance == 0) return new class_1799(class_1802.field_8620, 2);
            if (chance == 1) return new class_1799(class_1802.field_8145, 3);
            if (chance == 2) return new class_1799(class_1802.field_8713, 4);
            if (chance == 3) return new class_1799(class_1802.field_8600, 6);
            return new class_1799(class_1802.field_8477, 1);
        }
        if (profId.equals("minecraft:armorer")) {
            if (chance == 0) return new class_1799(class_1802.field_8620, 2);
            if (chance == 1) return new class_1799(class_1802.field_8713, 4);
            if (chance == 2) return new class_1799(class_1802.field_8187, 1);
            if (chance == 3) return new class_1799(class_1802.field_8745, 2);
            return new class_1799(class_1802.field_20389, 4);
        }
        if (profId.equals("minecraft:librarian")) {
            if (chance == 0) return new class_1799(class_1802.field_8529, 1);
            if (chance == 1) return new class_1799(class_1802.field_8536, 1);
            if (chance == 2) return new class_1799(class_1802.field_8407, 4);
            if (chance == 3) return new class_1799(class_1802.field_8794, 2);
            return new class_1799(class_1802.field_8153, 2);
        }
        if (profId.equals("minecraft:fletcher")) {
            if (chance == 0) return new class_1799(class_1802.field_8107, 8);
            if (chance == 1) return new class_1799(class_1802.field_8145, 3);
            if (chance == 2) return new class_1799(class_1802.field_8153, 4);
            if (chance == 3) return new class_1799(class_1802.field_8600, 6);
            return new class_1799(class_1802.field_8276, 3);
        }
        if (profId.equals("minecraft:cleric")) {
            if (chance == 0) return new class_1799(class_1802.field_8287, 2);
            if (chance == 1) return new class_1799(class_1802.field_8725, 3);
            if (chance == 2) return new class_1799(class_1802.field_8695, 1);
            if (chance == 3) return new class_1799(class_1802.field_8759, 4);
            return new class_1799(class_1802.field_8601, 2);
        }
        if (profId.equals("minecraft:shepherd")) {
            if (chance == 0) return new class_1799(class_1802.field_19044, 2);
            if (chance == 1) return new class_1799(class_1802.field_19059, 2);
            if (chance == 2) return new class_1799(class_1802.field_8276, 4);
            if (chance == 3) return new class_1799(class_1802.field_8446, 3);
            return new class_1799(class_1802.field_8748, 2);
        }
        if (profId.equals("minecraft:butcher")) {
            if (chance == 0) return new class_1799(class_1802.field_8046, 2);
            if (chance == 1) return new class_1799(class_1802.field_8389, 2);
            if (chance == 2) return new class_1799(class_1802.field_8726, 2);
            if (chance == 3) return new class_1799(class_1802.field_8713, 3);
            return new class_1799(class_1802.field_8745, 1);
        }
        if (profId.equals("minecraft:leatherworker")) {
            if (chance == 0) return new class_1799(class_1802.field_8745, 2);
            if (chance == 1) return new class_1799(class_1802.field_8245, 3);
            if (chance == 2) return new class_1799(class_1802.field_8161, 1);
            if (chance == 3) return new class_1799(class_1802.field_8276, 2);
            return new class_1799(class_1802.field_8161, 1);
        }
        if (profId.equals("minecraft:fisherman")) {
            if (chance == 0) return new class_1799(class_1802.field_8429, 3);
            if (chance == 1) return new class_1799(class_1802.field_8209, 2);
            if (chance == 2) return new class_1799(class_1802.field_8276, 4);
            if (chance == 3) return new class_1799(class_1802.field_8794, 2);
            return new class_1799(class_1802.field_8846, 1);
        }
        if (profId.equals("minecraft:mason")) {
            if (chance == 0) return new class_1799(class_1802.field_20395, 4);
            if (chance == 1) return new class_1799(class_1802.field_8696, 3);
            if (chance == 2) return new class_1799(class_1802.field_8621, 4);
            if (chance == 3) return new class_1799(class_1802.field_8260, 2);
            return new class_1799(class_1802.field_8155, 2);
        }
        if (profId.equals("minecraft:toolsmith")) {
            if (chance == 0) return new class_1799(class_1802.field_8620, 1);
            if (chance == 1) return new class_1799(class_1802.field_8713, 3);
            if (chance == 2) return new class_1799(class_1802.field_8477, 1);
            if (chance == 3) return new class_1799(class_1802.field_8600, 4);
            return new class_1799(class_1802.field_8145, 2);
        }

        // Any profession id not matched above gets this single-item fallback.
        return new class_1799(class_1802.field_8229, 1);
    }

    /**
     * Merges a stack into the inventory slot by slot in index order and returns what could not be
     * placed, or the shared empty stack when all of it fit.
     */
    private class_1799 insertIntoInventory(class_1263 inventory, class_1799 stack) {
        // Works on a copy so the caller's stack keeps its count while partial merges shrink the
        // copy.
        class_1799 copy = stack.method_7972();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 slotStack = inventory.method_5438(i);
            // An empty slot takes the whole remaining copy at once, even if a matching slot
            // further on still has room.
            if (slotStack.method_7960()) {
                inventory.method_5447(i, copy);
                inventory.method_5431();
                return class_1799.field_8037;
            } else if (class_1799.method_31577(slotStack, copy)) {
                // Example: a matching slot holding 62 with a limit of 64 and a copy of 4 gives a
                // transfer of 2, leaving the slot at 64 and the copy at 2, and the loop goes on to
                // later slots.
                int maxAmount = Math.min(slotStack.method_7914(), inventory.method_5444());
                int transferAmount = Math.min(copy.method_7947(), maxAmount - slotStack.method_7947());
                // A full matching slot gives zero or less, so nothing changes and the inventory is
                // not marked dirty.
                if (transferAmount > 0) {
                    slotStack.method_7933(transferAmount);
                    copy.method_7934(transferAmount);
                    inventory.method_5431();
                    if (copy.method_7960()) return class_1799.field_8037;
                }
            }
        }
        // Reached only when no slot could take everything; the copy holds the leftover count.
        return copy;
    }
}
