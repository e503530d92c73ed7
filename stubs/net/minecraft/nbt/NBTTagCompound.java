// Plain stand-in for Minecraft's NBTTagCompound: keyed values of a save, missing ones read as 0 or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    private Map tags = new HashMap();

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, value);
    }

    public void func_74776_a(String key, float value) {
        tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, value);
    }

    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    public void func_74766_a(String key, NBTTagCompound tag) {
        tags.put(key, tag);
    }

    public int func_74762_e(String key) {
        // Any number stored under the key is converted, whichever setter wrote it, while
        // Minecraft's compound fails when the stored tag is of another type.
        return tags.containsKey(key) ? ((Number)tags.get(key)).intValue() : 0;
    }

    public float func_74760_g(String key) {
        return tags.containsKey(key) ? ((Number)tags.get(key)).floatValue() : 0;
    }

    public byte func_74771_c(String key) {
        return tags.containsKey(key) ? ((Number)tags.get(key)).byteValue() : 0;
    }

    public NBTTagCompound func_74775_l(String key) {
        return tags.containsKey(key) ? (NBTTagCompound)tags.get(key) : new NBTTagCompound();
    }

    public NBTTagList func_74761_m(String key) {
        return tags.containsKey(key) ? (NBTTagList)tags.get(key) : new NBTTagList();
    }
}
