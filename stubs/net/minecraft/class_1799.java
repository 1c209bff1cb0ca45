// Stand-in for Minecraft's item stack (class_1799).
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1802 item;
    private int count;

    public class_1799(class_1802 item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.item == right.item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    /**
     * Always 64 here; Minecraft's limit depends on the item, such as 16 or 1.
     */
    public int method_7914() {
        return 64;
    }

    public int method_7947() {
        return count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item;
    }
}
