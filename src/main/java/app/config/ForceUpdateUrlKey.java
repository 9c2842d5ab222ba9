/*
 * Defines a string preference key stored under "force-update-url". All instances are equal and
 * share one constant hash.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class ForceUpdateUrlKey extends PreferenceItem<String> {
    public static final ForceUpdateUrlKey instance = new ForceUpdateUrlKey();

    public ForceUpdateUrlKey() {
        super(PreferencesKeys.stringKey("force-update-url"));
    }

    @Override
    public String toString() {
        return "ForceUpdateUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any other instance of this class counts as equal, including separately constructed
            // ones. Null and objects of other types do not.
            return !(other instanceof ForceUpdateUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -1308239444;
    }
}
