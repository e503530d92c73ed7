// Plain stand-in for Minecraft's World: its random, its side and the entities spawned into it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;

public class World {

    public Random field_73012_v = new Random();
    public boolean field_72995_K;
    public List field_72996_f = new ArrayList();

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    /**
     * This always adds the entity and returns true, while Minecraft's world can refuse an entity
     * whose chunk is not loaded.
     */
    public boolean func_72838_d(Entity entity) {
        return field_72996_f.add(entity);
    }
}
