// Stand-in for Minecraft's mob (class_1308); its constructor calls initGoals().
package net.minecraft;

public abstract class class_1308 {
    protected final class_1355 goalSelector = new class_1355();

    protected class_1308() {
        initGoals();
    }

    protected void initGoals() {
    }
}
