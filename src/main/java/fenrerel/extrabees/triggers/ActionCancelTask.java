/*
 * A gate action whose fixed description is Cancel Task; ExtraBeeAction holds the shared instance.
 */
package fenrerel.extrabees.triggers;

public class ActionCancelTask extends ExtraBeeAction {

    public ActionCancelTask() {
        super("Cancel Task");
    }
}
