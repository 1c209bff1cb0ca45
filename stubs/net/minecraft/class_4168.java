// Stand-in for Minecraft's activity (class_4168).
package net.minecraft;

public class class_4168 {
    public static final class_4168 field_18596 = new class_4168();
}
