/*
 * Checks two inventory rules. An InventorySlot saves without disturbing other keys of the entry
 * and loads null from an entry that has no stack. TransferHandler keeps to the inventory's limit
 * and passes over a slot that refuses items.
 */
package fenrerel.core.machines.inventory;

import static org.junit.Assert.*;

import fenrerel.extrabees.machines.tile.TileEntityMachine;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Test;

public class InventoryRulesTest {

    @Test
    public void slotNBTKeepsTheEntrysIdAndEmptiesOnNoStack() {
        InventorySlot slot = new InventorySlot(7);
        slot.setItemStack(new ItemStack(3, 9, 1));
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74768_a("id", 7);
        slot.writeToNBT(entry);
        // The slot's stack sits under its own key, so the id written beforehand survives.
        assertEquals(7, entry.func_74762_e("id"));

        InventorySlot loaded = new InventorySlot(7);
        loaded.readFromNBT(entry);
        assertEquals("9x3@1", loaded.getItemStack().toString());
        // An empty compound has no stack key, so the slot reads back as null.
        loaded.readFromNBT(new NBTTagCompound());
        assertNull(loaded.getItemStack());
    }

    @Test
    public void transferStopsAtInventoryLimitAndSkipsRefusingSlots() {
        TileEntityMachine inventory = new TileEntityMachine(1000, 200, 5000) {
            // Lowers the limit to 16 so that the inventory's cap, not the item's maximum, decides
            // how much goes in.
            public int func_70297_j_() {
                return 16;
            }
        };
        inventory.addSlotArray(new int[]{0, 1, 2});
        // The machine refuses a read-only slot, so the 40 items go 16 to slot 1 and 16 to slot 2,
        // leaving 8.
        inventory.getSlot(0).setReadOnly();
        ItemStack stack = new ItemStack(1, 40, 0);
        ItemStack left = TransferHandler.transfer(stack, inventory, true);
        assertEquals(8, left.field_77994_a);
        // The caller's stack keeps its 40, because the transfer works on a copy.
        assertEquals(40, stack.field_77994_a);
        assertNull(inventory.func_70301_a(0));
        assertEquals(16, inventory.func_70301_a(2).field_77994_a);
    }
}
