/*
 * Keeps one slot's stack together with its index and its rules for what may go in: a read-only
 * flag and an optional list of accepted items. decrStackSize hands out part of the stack and
 * clears the slot once it runs empty. The NBT pair saves and restores the stack under a key of its
 * own.
 */
package fenrerel.core.machines.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class InventorySlot {

    private int index;
    private ItemStack itemStack = null;
    /**
     * Once set it stays set, since nothing here turns it back to false.
     */
    private boolean readOnly = false;
    // Null accepts every item.
    private ItemStack[] validItems = null;

    public InventorySlot(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack decrStackSize(int amount) {
        if (itemStack == null) {
            return null;
        }
        // The request is capped at what the slot holds, so asking for 10 when 6 are held takes all
        // 6.
        ItemStack split = itemStack.func_77979_a(Math.min(amount, itemStack.field_77994_a));
        // An emptied slot becomes null rather than keeping a stack of zero.
        if (itemStack.field_77994_a == 0) {
            itemStack = null;
        }
        return split;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly() {
        readOnly = true;
    }

    public void setValidItems(ItemStack[] items) {
        validItems = items;
    }

    /**
     * Null is always valid, so the slot can be emptied.
     */
    public boolean isItemValid(ItemStack stack) {
        if (stack == null || validItems == null) {
            return true;
        }
        for (ItemStack item : validItems) {
            // Each listed stack is compared with the offered one, so an empty array accepts
            // nothing but null.
            if (item.func_77969_a(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stack goes under a compound of its own, so keys of the slot's entry such as "id" stay.
     */
    public void writeToNBT(NBTTagCompound nbt) {
        if (itemStack != null) {
            nbt.func_74766_a("item", itemStack.func_77955_b(new NBTTagCompound()));
        }
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // A missing key clears the slot, so reading an entry with no stack empties it.
        itemStack = nbt.func_74764_b("item") ? ItemStack.func_77949_a(nbt.func_74775_l("item")) : null;
    }
}
