/*
 * Defines an int preference key stored under "location", labelled "Location" by toString, with
 * class-only equality.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class LocationKey extends PreferenceItem<Integer> {
    public static final LocationKey instance = new LocationKey();

    public LocationKey() {
        super(PreferencesKeys.intKey("location"));
    }

    @Override
    public String toString() {
        return "Location";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // For example, new LocationKey().equals(LocationKey.instance) is true, and both
            // objects hash to the same fixed value.
            return !(other instanceof LocationKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -1182456849;
    }
}
