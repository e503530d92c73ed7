// Plain stand-in for BuildCraft's IAction: what a gate can do to a block.
package buildcraft.api.gates;

public interface IAction {

    String getDescription();
}
