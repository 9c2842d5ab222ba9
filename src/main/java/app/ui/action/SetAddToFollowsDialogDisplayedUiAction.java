/*
 * Stateless UI action shared through INSTANCE; equals accepts any object of this class, not only
 * INSTANCE.
 */
package app.ui.action;

public final class SetAddToFollowsDialogDisplayedUiAction implements UiAction {
    public static final SetAddToFollowsDialogDisplayedUiAction INSTANCE = new SetAddToFollowsDialogDisplayedUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof SetAddToFollowsDialogDisplayedUiAction;
    }

    @Override
    public int hashCode() {
        // A fixed constant, so every instance, all of them equal, gets the same hash.
        return -529278589;
    }

    @Override
    public String toString() {
        return "SetAddToFollowsDialogDisplayedUiAction";
    }
}
