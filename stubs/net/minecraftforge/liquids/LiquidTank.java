// Plain stand-in for Forge's LiquidTank: holds one liquid up to its capacity.
package net.minecraftforge.liquids;

public class LiquidTank implements ILiquidTank {

    private LiquidStack liquid;
    private int capacity;

    public LiquidTank(int capacity) {
        this.capacity = capacity;
    }

    public LiquidStack getLiquid() {
        return liquid;
    }

    public void setLiquid(LiquidStack liquid) {
        this.liquid = liquid;
    }

    public int getCapacity() {
        return capacity;
    }

    public int fill(LiquidStack resource, boolean doFill) {
        // Liquid ids of zero or below are not refused here, while Forge's tank fills nothing for
        // them.
        if (resource == null || (liquid != null && !liquid.isLiquidEqual(resource))) {
            return 0;
        }
        int held = liquid == null ? 0 : liquid.amount;
        int filled = Math.min(capacity - held, resource.amount);
        if (doFill) {
            liquid = new LiquidStack(resource.itemID, held + filled, resource.itemMeta);
        }
        return filled;
    }

    public LiquidStack drain(int maxDrain, boolean doDrain) {
        if (liquid == null) {
            return null;
        }
        LiquidStack drained = new LiquidStack(liquid.itemID, Math.min(maxDrain, liquid.amount), liquid.itemMeta);
        if (doDrain) {
            liquid.amount -= drained.amount;
            if (liquid.amount <= 0) {
                liquid = null;
            }
        }
        return drained;
    }
}
