/*
 * UI action that carries one flag for whether a dialog should be visible; equality, hashing and
 * printing all depend on that flag alone.
 */
package app.ui.action;

public final class ChangeDialogVisibilityUiAction implements UiAction {
    public final boolean isDialogVisible;

    public ChangeDialogVisibilityUiAction(boolean isDialogVisible) {
        this.isDialogVisible = isDialogVisible;
    }

    public final boolean getIsDialogVisible() {
        return this.isDialogVisible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangeDialogVisibilityUiAction)) return false;

        ChangeDialogVisibilityUiAction that = (ChangeDialogVisibilityUiAction) other;
        // Two instances built with the same flag are equal, so the action can be matched as a
        // value.
        return isDialogVisible == that.isDialogVisible;
    }

    @Override
    public int hashCode() {
        // Gives 1231 for true and 1237 for false, in line with equals.
        return Boolean.hashCode(isDialogVisible);
    }

    @Override
    public String toString() {
        return "ChangeDialogVisibilityUiAction(isDialogVisible=" + isDialogVisible + ")";
    }
}
