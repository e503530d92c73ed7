// Plain stand-in for BuildCraft's IPowerProvider: a receptor's energy store.
package buildcraft.api.power;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * Declares fewer methods than BuildCraft's IPowerProvider; getLatency and getActivationEnergy, for
 * example, are absent.
 */
public interface IPowerProvider {

    void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int activationEnergy, int maxStoredEnergy);

    void receiveEnergy(float quantity, ForgeDirection from);

    float useEnergy(float min, float max, boolean doUse);

    float getEnergyStored();

    int getMaxEnergyStored();

    int getMaxEnergyReceived();

    int getMinEnergyReceived();

    void update(IPowerReceptor receptor);

    void writeToNBT(NBTTagCompound nbt);

    void readFromNBT(NBTTagCompound nbt);
}
