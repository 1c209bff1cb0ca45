// Stand-in for Minecraft's random (class_5819).
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
}
