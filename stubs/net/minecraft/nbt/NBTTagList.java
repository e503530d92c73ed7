// Plain stand-in for Minecraft's NBTTagList: an ordered list of save values.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private List tags = new ArrayList();

    public void func_74742_a(NBTBase tag) {
        tags.add(tag);
    }

    public NBTBase func_74743_b(int index) {
        return (NBTBase)tags.get(index);
    }

    public int func_74745_c() {
        return tags.size();
    }
}
