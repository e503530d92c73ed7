/*
 * Defines nine gate triggers as anonymous subclasses, each a test on a tile. Four read an
 * IProcess's canWork and canProgress, and five read an IPowered's stored energy against its
 * maximum. isWorking combines the two process checks, and thirds scales the energy to the range 0
 * to 3 so that the Low, Medium and High bands share one division.
 */
package fenrerel.extrabees.triggers;

import fenrerel.core.machines.power.IPowered;
import fenrerel.core.machines.power.IProcess;

import buildcraft.api.gates.ITrigger;

import net.minecraft.tileentity.TileEntity;

/**
 * A gate trigger read off a machine. Triggers that need an IProcess or IPowered are not active on
 * a tile that is not one.
 */
public abstract class ExtraBeeTrigger implements ITrigger {

    public static ExtraBeeTrigger triggerCanWork = new ExtraBeeTrigger("Can Work") {
        public boolean isTriggerActive(TileEntity tile) {
            return tile instanceof IProcess && ((IProcess)tile).canWork() == null;
        }
    };
    public static ExtraBeeTrigger triggerCannotWork = new ExtraBeeTrigger("Cannot Work") {
        public boolean isTriggerActive(TileEntity tile) {
            return tile instanceof IProcess && ((IProcess)tile).canWork() != null;
        }
    };
    public static ExtraBeeTrigger triggerIsWorking = new ExtraBeeTrigger("Is Working") {
        public boolean isTriggerActive(TileEntity tile) {
            // Needs canWork and canProgress both null. A machine with no energy can work but not
            // progress, so it reads Can Work and Is Not Working together.
            return tile instanceof IProcess && isWorking((IProcess)tile);
        }
    };
    public static ExtraBeeTrigger triggerIsNotWorking = new ExtraBeeTrigger("Is Not Working") {
        public boolean isTriggerActive(TileEntity tile) {
            return tile instanceof IProcess && !isWorking((IProcess)tile);
        }
    };
    public static ExtraBeeTrigger triggerPowerNone = new ExtraBeeTrigger("Power None") {
        public boolean isTriggerActive(TileEntity tile) {
            // This overlaps with Power Low, since 0 stored is also under a third.
            return tile instanceof IPowered && ((IPowered)tile).getStoredEnergy() == 0;
        }
    };
    public static ExtraBeeTrigger triggerPowerLow = new ExtraBeeTrigger("Power Low") {
        public boolean isTriggerActive(TileEntity tile) {
            // Below a third: with 5000 maximum, 95 stored gives about 0.06.
            return tile instanceof IPowered && thirds((IPowered)tile) < 1;
        }
    };
    public static ExtraBeeTrigger triggerPowerMedium = new ExtraBeeTrigger("Power Medium") {
        public boolean isTriggerActive(TileEntity tile) {
            // One to two thirds, both ends included. 2500 of 5000 gives 1.5.
            return tile instanceof IPowered && thirds((IPowered)tile) >= 1 && thirds((IPowered)tile) <= 2;
        }
    };
    public static ExtraBeeTrigger triggerPowerHigh = new ExtraBeeTrigger("Power High") {
        public boolean isTriggerActive(TileEntity tile) {
            // Above two thirds, so a full store reads both High and Full.
            return tile instanceof IPowered && thirds((IPowered)tile) > 2;
        }
    };
    public static ExtraBeeTrigger triggerPowerFull = new ExtraBeeTrigger("Power Full") {
        public boolean isTriggerActive(TileEntity tile) {
            // Uses >= so that a store above its maximum still counts as full.
            return tile instanceof IPowered && ((IPowered)tile).getStoredEnergy() >= ((IPowered)tile).getMaxEnergy();
        }
    };

    private String description;

    public ExtraBeeTrigger(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    static boolean isWorking(IProcess process) {
        return process.canWork() == null && process.canProgress() == null;
    }

    /**
     * The stored energy in thirds of the maximum.
     */
    static float thirds(IPowered powered) {
        // Multiplying by 3f first makes the division floating point: 2500 of 5000 gives 7500f /
        // 5000 = 1.5. A maximum of 0 gives NaN for 0 stored, which matches no band, and Infinity
        // for more, which reads as High.
        return 3f * powered.getStoredEnergy() / powered.getMaxEnergy();
    }
}
