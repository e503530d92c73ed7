// Plain stand-in for Forge's LiquidStack: a liquid's id, amount and meta.
package net.minecraftforge.liquids;

import net.minecraft.nbt.NBTTagCompound;

public class LiquidStack {

    public int itemID;
    public int amount;
    public int itemMeta;

    public LiquidStack(int itemID, int amount) {
        this(itemID, amount, 0);
    }

    public LiquidStack(int itemID, int amount, int itemMeta) {
        this.itemID = itemID;
        this.amount = amount;
        this.itemMeta = itemMeta;
    }

    public boolean isLiquidEqual(LiquidStack other) {
        return other != null && itemID == other.itemID && itemMeta == other.itemMeta;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("Id", itemID);
        nbt.func_74768_a("Amount", amount);
        nbt.func_74768_a("Meta", itemMeta);
        return nbt;
    }

    public static LiquidStack loadLiquidStackFromNBT(NBTTagCompound nbt) {
        if (!nbt.func_74764_b("Id")) {
            return null;
        }
        return new LiquidStack(nbt.func_74762_e("Id"), nbt.func_74762_e("Amount"), nbt.func_74762_e("Meta"));
    }
}
