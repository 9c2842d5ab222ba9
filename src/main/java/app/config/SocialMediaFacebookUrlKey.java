/*
 * Defines the string preference key for one social media URL and exposes it as a shared instance.
 * Equality and hash depend only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class SocialMediaFacebookUrlKey extends PreferenceItem<String> {
    public static final SocialMediaFacebookUrlKey instance = new SocialMediaFacebookUrlKey();

    public SocialMediaFacebookUrlKey() {
        super(PreferencesKeys.stringKey("social-media-facebook-url"));
    }

    @Override
    public String toString() {
        return "SocialMediaFacebookUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Two instances of this class are always equal, even though each one builds its own
            // underlying key object.
            return !(other instanceof SocialMediaFacebookUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The constant hash keeps hashing consistent with the class-only equals.
        return 1602105155;
    }
}
