// Plain stand-in for BuildCraft's IActionReceptor: a block a gate's action reaches.
package buildcraft.api.gates;

public interface IActionReceptor {

    void actionActivated(IAction action);
}
