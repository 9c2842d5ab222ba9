/*
 * Defines the string preference key for another social media URL, exposed as a shared instance.
 * Equality and hash depend only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class SocialMediaInstagramUrlKey extends PreferenceItem<String> {
    public static final SocialMediaInstagramUrlKey instance = new SocialMediaInstagramUrlKey();

    public SocialMediaInstagramUrlKey() {
        super(PreferencesKeys.stringKey("social-media-instagram-url"));
    }

    @Override
    public String toString() {
        return "SocialMediaInstagramUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any instance of this class equals any other, while instances of sibling key classes
            // never do, because the check is on this exact class.
            return !(other instanceof SocialMediaInstagramUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The fixed hash agrees with equals.
        return 555509027;
    }
}
