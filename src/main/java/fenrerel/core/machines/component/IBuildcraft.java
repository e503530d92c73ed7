/*
 * Groups the two interfaces through which a machine lists its gate actions and triggers, as raw
 * LinkedLists.
 */
package fenrerel.core.machines.component;

import java.util.LinkedList;

public interface IBuildcraft {

    public interface ActionProvider {

        LinkedList getActions();
    }

    public interface TriggerProvider {

        LinkedList getTriggers();
    }
}
