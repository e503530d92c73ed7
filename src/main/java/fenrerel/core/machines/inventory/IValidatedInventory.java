/*
 * Reports, by slot index, whether a slot refuses changes.
 */
package fenrerel.core.machines.inventory;

public interface IValidatedInventory {

    boolean isReadOnly(int slot);
}
