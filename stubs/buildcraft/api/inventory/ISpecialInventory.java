// Plain stand-in for BuildCraft's ISpecialInventory: the calls an item pipe makes on a block.
package buildcraft.api.inventory;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

/**
 * Unlike BuildCraft's ISpecialInventory, this stub does not extend IInventory.
 */
public interface ISpecialInventory {

    int addItem(ItemStack stack, boolean doAdd, ForgeDirection from);

    ItemStack[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount);
}
