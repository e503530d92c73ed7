/*
 * Describes why a machine cannot work or progress, as a name and a description. InsufficientPower
 * is the one ready-made case.
 */
package fenrerel.core.machines.power;

public class ErrorState {

    private String name;
    private String description;

    public ErrorState(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String toString() {
        return name + ": " + description;
    }

    public static class InsufficientPower extends ErrorState {

        public InsufficientPower() {
            super("Insufficient Power", "Not enough energy to progress");
        }
    }
}
