/*
 * Defines a string preference key stored under "privacy-policy-url" and exposes it as a shared
 * instance whose identity depends only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class PrivacyPolicyUrlKey extends PreferenceItem<String> {
    public static final PrivacyPolicyUrlKey instance = new PrivacyPolicyUrlKey();

    public PrivacyPolicyUrlKey() {
        super(PreferencesKeys.stringKey("privacy-policy-url"));
    }

    @Override
    public String toString() {
        return "PrivacyPolicyUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Separately constructed instances compare equal. Null and any other key class compare
            // unequal.
            return !(other instanceof PrivacyPolicyUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -36038554;
    }
}
