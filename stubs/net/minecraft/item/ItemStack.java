// Plain stand-in for Minecraft's ItemStack: item id, size and damage; every item stacks to 64.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {

    public int field_77993_c;
    public int field_77994_a;
    private int damage;

    public ItemStack(int id, int size, int damage) {
        field_77993_c = id;
        field_77994_a = size;
        this.damage = damage;
    }

    /**
     * This is always 64 here, while Minecraft takes the limit from the item, so tools give 1 and
     * some items give 16.
     */
    public int func_77976_d() {
        return 64;
    }

    public boolean func_77969_a(ItemStack other) {
        return field_77993_c == other.field_77993_c && damage == other.damage;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(field_77993_c, field_77994_a, damage);
    }

    public ItemStack func_77979_a(int amount) {
        field_77994_a -= amount;
        return new ItemStack(field_77993_c, amount, damage);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74768_a("id", field_77993_c);
        nbt.func_74774_a("Count", (byte)field_77994_a);
        nbt.func_74768_a("Damage", damage);
        return nbt;
    }

    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        return new ItemStack(nbt.func_74762_e("id"), nbt.func_74771_c("Count"), nbt.func_74762_e("Damage"));
    }

    public String toString() {
        return field_77994_a + "x" + field_77993_c + "@" + damage;
    }
}
