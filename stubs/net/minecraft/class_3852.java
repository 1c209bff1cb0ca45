// Stand-in for Minecraft's villager profession (class_3852); all are in class_7923.field_41195.
package net.minecraft;

public class class_3852 {
    public static final class_3852 field_17051 = new class_3852();
}
