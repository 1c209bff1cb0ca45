// Stand-in for Minecraft's block entity (class_2586).
package net.minecraft;

public abstract class class_2586 {
}
