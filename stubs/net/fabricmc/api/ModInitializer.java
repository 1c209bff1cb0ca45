// Stand-in for Fabric API's main entrypoint interface.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
