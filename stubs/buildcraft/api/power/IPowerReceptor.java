// Plain stand-in for BuildCraft's IPowerReceptor: a block that engines power.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

/**
 * Lacks BuildCraft's power provider getter and setter.
 */
public interface IPowerReceptor {

    void doWork();

    int powerRequest(ForgeDirection from);
}
