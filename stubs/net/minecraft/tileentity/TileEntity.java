// Plain stand-in for Minecraft's TileEntity: a block's world, position and tick.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class TileEntity {

    public World field_70331_k;
    public int field_70329_l;
    public int field_70330_m;
    public int field_70327_n;

    public void func_70307_a(NBTTagCompound nbt) {
        field_70329_l = nbt.func_74762_e("x");
        field_70330_m = nbt.func_74762_e("y");
        field_70327_n = nbt.func_74762_e("z");
    }

    /**
     * No "id" entry is written, unlike Minecraft, which also stores the tile entity's registered
     * name.
     */
    public void func_70310_b(NBTTagCompound nbt) {
        nbt.func_74768_a("x", field_70329_l);
        nbt.func_74768_a("y", field_70330_m);
        nbt.func_74768_a("z", field_70327_n);
    }

    public void func_70316_g() {
    }

    public void func_70296_d() {
    }
}
