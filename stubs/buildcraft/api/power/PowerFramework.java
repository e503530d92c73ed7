// Plain stand-in for BuildCraft's PowerFramework: creates the power providers of receptors.
package buildcraft.api.power;

public class PowerFramework {

    public static PowerFramework currentFramework = new PowerFramework();

    /**
     * Abstract in BuildCraft; this stub always returns a new PowerProvider.
     */
    public IPowerProvider createPowerProvider() {
        return new PowerProvider();
    }
}
