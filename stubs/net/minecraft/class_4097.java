// Stand-in for Minecraft's brain task (class_4097).
package net.minecraft;

import java.util.Map;

/**
 * Stores required memory states; the default start check always passes.
 */
public abstract class class_4097<E> {
    final Map<class_4140<?>, class_4141> requiredMemoryStates;

    protected class_4097(Map<class_4140<?>, class_4141> requiredMemoryStates) {
        this.requiredMemoryStates = requiredMemoryStates;
    }

    protected boolean method_18919(class_3218 world, E entity) {
        return true;
    }

    protected void method_18920(class_3218 world, E entity, long time) {
    }
}
