// Plain stand-in for Minecraft's NBTBase: any value of a save.
package net.minecraft.nbt;

public abstract class NBTBase {
}
