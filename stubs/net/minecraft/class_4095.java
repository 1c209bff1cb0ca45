// Stand-in for Minecraft's brain (class_4095): memories, activities, and tasks offered a start each tick.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.MultimapBuilder;
import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_4095<E> {
    private final Map<class_4140<?>, Object> memories = new HashMap<>();
    private final ListMultimap<Integer, class_4097<? super E>> tasks = MultimapBuilder.treeKeys().arrayListValues().build();
    private final Map<class_4168, Set<Pair<class_4140<?>, class_4141>>> requiredMemories = new HashMap<>();
    private class_4168 activity;

    public <U> void remember(class_4140<U> type, U value) {
        memories.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public void method_24529(class_4168 activity, ImmutableList<? extends Pair<Integer, ? extends class_4097<? super E>>> list, Set<Pair<class_4140<?>, class_4141>> requiredMemories) {
        this.requiredMemories.put(activity, requiredMemories);
        for (Pair<Integer, ? extends class_4097<? super E>> pair : list) {
            tasks.put(pair.getFirst(), pair.getSecond());
        }
    }

    public void method_24526(class_4168 activity) {
        this.activity = requiredMemories.get(activity).stream().map(Pair::getFirst).allMatch(memories::containsKey) ? activity : null;
    }

    public boolean method_18906(class_4168 activity) {
        return activity == this.activity;
    }

    public class_4095<E> copy() {
        class_4095<E> brain = new class_4095<>();
        brain.memories.putAll(memories);
        return brain;
    }

    /**
     * Offers every task a start on each tick, whatever the current activity, checking only that
     * its required memories exist; Minecraft's brain runs tasks of active activities only and
     * checks each memory's required state.
     */
    public void tick(class_3218 world, E entity) {
        for (class_4097<? super E> task : tasks.values()) {
            if (task.requiredMemoryStates.keySet().stream().allMatch(memories::containsKey)
                    && task.method_18919(world, entity)) {
                task.method_18920(world, entity, world.time);
            }
        }
    }
}
