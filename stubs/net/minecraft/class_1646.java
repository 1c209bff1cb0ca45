// Stand-in for Minecraft's villager (class_1646).
package net.minecraft;

public class class_1646 extends class_1308 {
    private final class_3850 villagerData;
    private class_4095<class_1646> brain = new class_4095<>();

    public class_1646(class_3852 profession) {
        villagerData = new class_3850(profession);
    }

    public class_4095<class_1646> method_18868() {
        return brain;
    }

    public class_3850 method_7231() {
        return villagerData;
    }

    public void reinitializeBrain(class_3218 world) {
        brain = brain.copy();
    }

    /**
     * Prints to standard output, where Minecraft's entities drop the message.
     */
    public void method_43496(class_2561 message) {
        System.out.println("[Server] " + message.getString());
    }
}
