// Plain stand-in for BuildCraft's ITrigger: a state a gate reads off a block.
package buildcraft.api.gates;

import net.minecraft.tileentity.TileEntity;

public interface ITrigger {

    String getDescription();

    boolean isTriggerActive(TileEntity tile);
}
