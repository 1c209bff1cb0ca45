// Stand-in for Minecraft's global position (class_4208).
package net.minecraft;

public record class_4208(class_2338 pos) {
    public class_2338 method_19446() {
        return pos;
    }
}
