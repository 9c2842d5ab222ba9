/*
 * Defines a string preference key stored under "terms-and-conditions-url" and exposes it as a
 * shared instance whose equality depends only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class TermsAndConditionsUrlKey extends PreferenceItem<String> {
    public static final TermsAndConditionsUrlKey instance = new TermsAndConditionsUrlKey();

    public TermsAndConditionsUrlKey() {
        // The string key fixes the stored value type to String, matching the class's type
        // argument.
        super(PreferencesKeys.stringKey("terms-and-conditions-url"));
    }

    @Override
    public String toString() {
        return "TermsAndConditionsUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any instance of this class is equal to any other, and null or a different type is
            // not.
            return !(other instanceof TermsAndConditionsUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The fixed hash agrees with equals.
        return -237216490;
    }
}
