/*
 * Defines the string preference key for the last social media URL, exposed as a shared instance.
 * Equality and hash depend only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class SocialMediaYoutubeUrlKey extends PreferenceItem<String> {
    public static final SocialMediaYoutubeUrlKey instance = new SocialMediaYoutubeUrlKey();

    public SocialMediaYoutubeUrlKey() {
        super(PreferencesKeys.stringKey("social-media-youtube-url"));
    }

    @Override
    public String toString() {
        return "SocialMediaYoutubeUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Instances are interchangeable: any two compare equal no matter how they were
            // constructed.
            return !(other instanceof SocialMediaYoutubeUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The fixed hash keeps hashed lookups consistent with equals.
        return 156842386;
    }
}
