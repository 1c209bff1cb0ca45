// Stand-in for Minecraft's villager data (class_3850).
package net.minecraft;

public record class_3850(class_3852 profession) {
    public class_3852 method_16924() {
        return profession;
    }
}
