// Stand-in for Minecraft's registries (class_7923).
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3852> field_41195 = new class_2378<>();

    static {
        field_41195.register("none", class_3852.field_17051);
        for (String path : new String[] {"armorer", "butcher", "cartographer", "cleric", "farmer", "fisherman",
                "fletcher", "leatherworker", "librarian", "mason", "nitwit", "shepherd", "toolsmith", "weaponsmith"}) {
            // These professions carry no job-site or work-sound data, unlike Minecraft's.
            field_41195.register(path, new class_3852());
        }
    }
}
