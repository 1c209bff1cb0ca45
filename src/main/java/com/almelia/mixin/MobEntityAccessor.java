/*
 * Mixin accessor interface that exposes the goalSelector field of the targeted mob class through a
 * generated getter.
 */
package com.almelia.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface MobEntityAccessor {
    @Accessor("goalSelector")
    class_1355 getGoalSelector();
}
