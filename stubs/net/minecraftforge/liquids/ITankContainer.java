// Plain stand-in for Forge's ITankContainer: the calls a liquid pipe makes on a block.
package net.minecraftforge.liquids;

import net.minecraftforge.common.ForgeDirection;

public interface ITankContainer {

    int fill(ForgeDirection from, LiquidStack resource, boolean doFill);

    LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain);

    ILiquidTank[] getTanks(ForgeDirection direction);
}
