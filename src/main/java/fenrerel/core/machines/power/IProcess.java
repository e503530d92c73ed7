/*
 * Gives a machine's work state. ExtraBeeTrigger treats a machine as working only when both checks
 * return null.
 */
package fenrerel.core.machines.power;

public interface IProcess {

    /**
     * Null when a task may run, otherwise why not.
     */
    ErrorState canWork();

    /**
     * Null when a running task may advance, otherwise why not.
     */
    ErrorState canProgress();

    float getProgress();
}
