/*
 * Hooks the end of the villager's reinitializeBrain so that every brain rebuild also registers a
 * new VillagerStorageAI. The task goes under one activity at priority 2. It is gated by the same
 * job-site memory requirement that the task's constructor declares, so it is only eligible while
 * that memory is in the required state. Each rebuild creates a fresh instance, so the task's call
 * counter starts again from zero.
 */
package com.almelia.mixin;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.almelia.VillagerStorageAI;

import net.minecraft.class_1646;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4168;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
public class VillagerEntityMixin {

    @Inject(method = "reinitializeBrain", at = @At("TAIL"))
    private void injectCustomStorageAI(class_3218 world, CallbackInfo ci) {
        class_1646 villager = (class_1646) (Object) this;
        class_4095<class_1646> brain = villager.method_18868();

        // Registra a tarefa de armazenamento no cérebro do aldeão com prioridade 2
        brain.method_24529(
                class_4168.field_18596,
                ImmutableList.of(Pair.of(2, new VillagerStorageAI())),
                ImmutableSet.of(Pair.of(class_4140.field_18439, class_4141.field_18456))
        );
    }
}
