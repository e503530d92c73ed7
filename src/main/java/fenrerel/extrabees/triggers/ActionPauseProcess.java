/*
 * A gate action whose fixed description is Pause Process; ExtraBeeAction holds the shared
 * instance.
 */
package fenrerel.extrabees.triggers;

public class ActionPauseProcess extends ExtraBeeAction {

    public ActionPauseProcess() {
        super("Pause Process");
    }
}
