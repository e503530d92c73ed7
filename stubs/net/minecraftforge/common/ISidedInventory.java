// Plain stand-in for Forge's ISidedInventory: marks an inventory that pipes may reach by side.
package net.minecraftforge.common;

/**
 * This declares no methods, while Forge's version asks for each side's first slot and slot count.
 */
public interface ISidedInventory {
}
