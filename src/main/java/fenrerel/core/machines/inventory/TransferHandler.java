/*
 * Spreads an item stack over any IInventory in two passes, first topping up matching stacks and
 * then filling empty slots, and returns whatever is left over.
 */
package fenrerel.core.machines.inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class TransferHandler {

    /**
     * Puts what fits of stack into the inventory: first onto stacks of the same item, then into
     * empty slots, only where the inventory accepts it. Returns what is left, or null when all is
     * taken. With doAdd false nothing changes; the given stack never does.
     */
    public static ItemStack transfer(ItemStack stack, IInventory inventory, boolean doAdd) {
        ItemStack left = stack.func_77946_l();
        // The per-slot cap is the smaller of the item's own maximum and the inventory's limit.
        // With a limit of 16, 40 items go 16 and 16 into two accepting slots, leaving 8.
        int limit = Math.min(left.func_77976_d(), inventory.func_70297_j_());
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < inventory.func_70302_i_() && left.field_77994_a > 0; i++) {
                ItemStack held = inventory.func_70301_a(i);
                // Pass 0 visits only occupied slots and pass 1 only empty ones, so even when a
                // simulation leaves the inventory unchanged, no slot is counted twice.
                boolean fits = pass == 0 ? held != null && left.func_77969_a(held) : held == null;
                int size = held == null ? 0 : held.field_77994_a;
                // A slot already at or above the cap gives zero or less and is skipped.
                int moved = Math.min(left.field_77994_a, limit - size);
                if (!fits || moved <= 0 || !inventory.func_94041_b(i, left)) {
                    continue;
                }
                left.field_77994_a -= moved;
                if (doAdd) {
                    ItemStack put = left.func_77946_l();
                    // The written stack copies the remainder's item at the slot's new total, old
                    // size plus moved.
                    put.field_77994_a = size + moved;
                    inventory.func_70299_a(i, put);
                }
            }
        }
        return left.field_77994_a > 0 ? left : null;
    }
}
