/*
 * Mod entry point; on initialisation it only prints a load message to standard output.
 */
package com.almelia;

import net.fabricmc.api.ModInitializer;

public class VillagerStorageMod implements ModInitializer {
    @Override
    public void onInitialize() {
        System.out.println("VillagerStorageMod carregado!");
    }
}
