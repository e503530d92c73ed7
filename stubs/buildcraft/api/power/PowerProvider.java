// Plain stand-in for BuildCraft's power provider: stores what engines send and runs the receptor's
// work each tick while it holds at least the activation energy.
package buildcraft.api.power;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

public class PowerProvider implements IPowerProvider {

    private int minEnergyReceived;
    private int maxEnergyReceived;
    private int activationEnergy;
    private int maxStoredEnergy;
    private float energyStored;

    /**
     * The latency argument is dropped here, while BuildCraft's provider keeps it and uses it to
     * space out work in update. This stub's update runs the receptor's work on every call once the
     * activation energy is held.
     */
    public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int activationEnergy, int maxStoredEnergy) {
        this.minEnergyReceived = minEnergyReceived;
        this.maxEnergyReceived = maxEnergyReceived;
        this.activationEnergy = activationEnergy;
        this.maxStoredEnergy = maxStoredEnergy;
    }

    public void receiveEnergy(float quantity, ForgeDirection from) {
        energyStored = Math.min(energyStored + quantity, maxStoredEnergy);
    }

    public float useEnergy(float min, float max, boolean doUse) {
        if (energyStored < min) {
            return 0;
        }
        float used = Math.min(max, energyStored);
        if (doUse) {
            energyStored -= used;
        }
        return used;
    }

    public float getEnergyStored() {
        return energyStored;
    }

    public int getMaxEnergyStored() {
        return maxStoredEnergy;
    }

    public int getMaxEnergyReceived() {
        return maxEnergyReceived;
    }

    public int getMinEnergyReceived() {
        return minEnergyReceived;
    }

    public void update(IPowerReceptor receptor) {
        if (energyStored >= activationEnergy) {
            receptor.doWork();
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("minEnergyReceived", minEnergyReceived);
        nbt.func_74768_a("maxEnergyReceived", maxEnergyReceived);
        nbt.func_74768_a("activationEnergy", activationEnergy);
        nbt.func_74768_a("maxStoredEnergy", maxStoredEnergy);
        nbt.func_74776_a("storedEnergy", energyStored);
    }

    public void readFromNBT(NBTTagCompound nbt) {
        configure(0, nbt.func_74762_e("minEnergyReceived"), nbt.func_74762_e("maxEnergyReceived"), nbt.func_74762_e("activationEnergy"), nbt.func_74762_e("maxStoredEnergy"));
        energyStored = nbt.func_74760_g("storedEnergy");
    }
}
