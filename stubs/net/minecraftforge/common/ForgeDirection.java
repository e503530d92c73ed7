// Plain stand-in for Forge's ForgeDirection: the sides of a block.
package net.minecraftforge.common;

public enum ForgeDirection {
    DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN
}
