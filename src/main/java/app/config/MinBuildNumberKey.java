/*
 * Defines an int preference key stored under "min-build-number" and exposes it as a shared
 * instance.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class MinBuildNumberKey extends PreferenceItem<Integer> {
    public static final MinBuildNumberKey instance = new MinBuildNumberKey();

    public MinBuildNumberKey() {
        super(PreferencesKeys.intKey("min-build-number"));
    }

    @Override
    public String toString() {
        return "MinBuildNumber";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Equality rests on the class alone, so the stored key name never takes part in it,
            // and a null argument gives false.
            return !(other instanceof MinBuildNumberKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The fixed hash is consistent with the class-only equals.
        return 299070998;
    }
}
