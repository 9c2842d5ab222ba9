/*
 * Defines a boolean preference key stored under "displayed-follow-dialog" and exposes it as a
 * shared instance whose equality depends only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class FollowDialogDisplayedKey extends PreferenceItem<Boolean> {
    /**
     * Extra instances can be built through the public constructor, and equals and hashCode keep
     * them interchangeable with this one.
     */
    public static final FollowDialogDisplayedKey instance = new FollowDialogDisplayedKey();

    public FollowDialogDisplayedKey() {
        super(PreferencesKeys.booleanKey("displayed-follow-dialog"));
    }

    @Override
    public String toString() {
        return "FollowDialogDisplayed";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof FollowDialogDisplayedKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The constant hash agrees with equals, which accepts any instance of this class.
        return 2011283086;
    }
}
