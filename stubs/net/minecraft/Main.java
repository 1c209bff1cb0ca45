// Stand-in for Minecraft's server: a villager with a job site and a chest for each profession given, 2500 ticks.
package net.minecraft;

import java.util.Random;
import java.util.stream.IntStream;

public class Main {
    public static void main(String[] args) {
        class_3218 world = new class_3218(new Random()::nextInt);
        class_2595[] chests = new class_2595[args.length];
        for (int i = 0; i < args.length; i++) {
            class_1646 villager = new class_1646(class_7923.field_41195.get(args[i]));
            class_2338 jobSite = new class_2338(16 * i, 64, 0);
            villager.method_18868().remember(class_4140.field_18439, new class_4208(jobSite));
            chests[i] = new class_2595();
            world.addBlockEntity(jobSite.method_10093(class_2350.NORTH), chests[i]);
            villager.reinitializeBrain(world);
            world.spawnEntity(villager);
        }
        // Runs a fixed 2500 ticks and prints every chest's non-empty stacks, unlike Minecraft's
        // server, which runs until stopped.
        for (int tick = 0; tick < 2500; tick++) {
            world.tick();
        }
        for (int i = 0; i < args.length; i++) {
            class_2595 chest = chests[i];
            System.out.println(args[i] + " chest: " + IntStream.range(0, chest.method_5439()).mapToObj(chest::method_5438).filter(stack -> !stack.method_7960()).toList());
        }
    }
}
