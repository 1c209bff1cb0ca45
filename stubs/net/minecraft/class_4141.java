// Stand-in for Minecraft's memory module state (class_4141).
package net.minecraft;

public enum class_4141 {
    field_18456
}
