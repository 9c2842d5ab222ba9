/*
 * Defines the string preference key for a further social media URL, kept as a shared instance with
 * class-only equality and a constant hash.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class SocialMediaTiktokUrlKey extends PreferenceItem<String> {
    public static final SocialMediaTiktokUrlKey instance = new SocialMediaTiktokUrlKey();

    public SocialMediaTiktokUrlKey() {
        super(PreferencesKeys.stringKey("social-media-tiktok-url"));
    }

    @Override
    public String toString() {
        return "SocialMediaTiktokUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Separately created instances compare equal. Keys of other classes, including the
            // other URL keys, compare unequal.
            return !(other instanceof SocialMediaTiktokUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Every instance returns this same value, in line with equals.
        return 96195343;
    }
}
