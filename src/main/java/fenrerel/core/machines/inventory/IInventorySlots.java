/*
 * Lets callers reach a machine's InventorySlot objects by index, all at once, or for a set of
 * indexes.
 */
package fenrerel.core.machines.inventory;

public interface IInventorySlots {

    InventorySlot getSlot(int index);

    InventorySlot[] getAllSlots();

    InventorySlot[] getSlots(int[] indexes);
}
