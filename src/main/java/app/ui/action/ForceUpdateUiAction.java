/*
 * Stateless UI action shared through INSTANCE; any object of this class equals any other.
 */
package app.ui.action;

public final class ForceUpdateUiAction implements UiAction {
    public static final ForceUpdateUiAction INSTANCE = new ForceUpdateUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ForceUpdateUiAction;
    }

    @Override
    public int hashCode() {
        // A fixed constant, so all instances, which equals treats as one, share a hash.
        return 1629580214;
    }

    @Override
    public String toString() {
        return "ForceUpdateUiAction";
    }
}
