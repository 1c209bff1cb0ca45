// Stand-in for Minecraft's registry (class_2378).
package net.minecraft;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public class class_2378<T> {
    private final BiMap<String, T> entries = HashBiMap.create();

    void register(String path, T value) {
        entries.put("minecraft:" + path, value);
    }

    /**
     * Gives a plain string id, where Minecraft's registry gives an identifier.
     */
    public String method_10221(T value) {
        return entries.inverse().get(value);
    }

    public T get(String path) {
        return entries.get("minecraft:" + path);
    }
}
