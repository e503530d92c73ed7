/*
 * Gives a machine's stored and maximum energy as whole numbers, which the power triggers compare.
 */
package fenrerel.core.machines.power;

public interface IPowered {

    int getStoredEnergy();

    int getMaxEnergy();
}
