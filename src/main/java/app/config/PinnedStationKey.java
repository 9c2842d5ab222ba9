/*
 * Defines a string preference key stored under "pinned-station". Instances compare equal by class
 * and all hash to one constant.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class PinnedStationKey extends PreferenceItem<String> {
    public static final PinnedStationKey instance = new PinnedStationKey();

    public PinnedStationKey() {
        // The factory method picks the stored type, so this string key pairs with the String type
        // argument.
        super(PreferencesKeys.stringKey("pinned-station"));
    }

    @Override
    public String toString() {
        return "PinnedStation";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof PinnedStationKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -1414327742;
    }
}
