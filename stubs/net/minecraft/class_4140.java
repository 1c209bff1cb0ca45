// Stand-in for Minecraft's memory module type (class_4140).
package net.minecraft;

public class class_4140<U> {
    public static final class_4140<class_4208> field_18439 = new class_4140<>();
}
