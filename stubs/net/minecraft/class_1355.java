// Stand-in for Minecraft's goal selector (class_1355).
package net.minecraft;

public class class_1355 {
}
