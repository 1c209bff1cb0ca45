// Stand-in for Minecraft's server world (class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 {
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1646> villagers = new ArrayList<>();
    private final class_5819 random;
    long time;

    public class_3218(class_5819 random) {
        this.random = random;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void addBlockEntity(class_2338 pos, class_2586 blockEntity) {
        blockEntities.put(pos, blockEntity);
    }

    public class_5819 method_8409() {
        return random;
    }

    public void spawnEntity(class_1646 villager) {
        villagers.add(villager);
    }

    /**
     * Only advances time and ticks villager brains; Minecraft's world tick also runs entities,
     * blocks and much more.
     */
    public void tick() {
        time++;
        for (class_1646 villager : villagers) {
            villager.method_18868().tick(this, villager);
        }
    }
}
