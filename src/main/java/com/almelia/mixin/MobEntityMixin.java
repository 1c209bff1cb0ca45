package com.almelia.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1646;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class MobEntityMixin {
    // Injeta no início de initGoals; por enquanto não faz nada com o aldeão
    @Inject(method = "initGoals", at = @At("HEAD"))
    private void onInitGoals(CallbackInfo ci) {
        // The cast through Object is needed because this mixin class is not a class_1646 at
        // compile time. At run time, this is the class_1308 being set up.
        if ((Object) this instanceof class_1646 villager) {
        }
    }
}
