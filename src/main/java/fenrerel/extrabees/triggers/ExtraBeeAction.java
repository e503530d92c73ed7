/*
 * Gate actions known by a description. The two static instances are shared by every machine and,
 * without an equals override, compare by identity.
 */
package fenrerel.extrabees.triggers;

import buildcraft.api.gates.IAction;

public class ExtraBeeAction implements IAction {

    public static ExtraBeeAction actionPauseProcess = new ActionPauseProcess();
    public static ExtraBeeAction actionCancelTask = new ActionCancelTask();

    private String description;

    public ExtraBeeAction(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
