// Plain stand-in for Forge's ILiquidTank.
package net.minecraftforge.liquids;

public interface ILiquidTank {

    LiquidStack getLiquid();

    int fill(LiquidStack resource, boolean doFill);

    LiquidStack drain(int maxDrain, boolean doDrain);
}
