/*
 * Defines a boolean preference key stored under "disable-ads" and exposes it as a shared instance.
 * Equality depends only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class DisableAdsKey extends PreferenceItem {
    /**
     * The constructor is public, so other instances can exist, but equals treats every one of them
     * as equal to this instance.
     */
    public static final DisableAdsKey instance = new DisableAdsKey();

    public DisableAdsKey() {
        super(PreferencesKeys.booleanKey("disable-ads"));
    }

    @Override
    public String toString() {
        return "DisableAds";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof DisableAdsKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The fixed hash makes every instance hash alike, which matches the class-only equals.
        return -1335463326;
    }
}
