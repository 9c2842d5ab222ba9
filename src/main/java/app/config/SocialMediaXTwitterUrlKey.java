/*
 * Defines the string preference key for one more social media URL, exposed as a shared instance
 * whose equality depends only on the class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class SocialMediaXTwitterUrlKey extends PreferenceItem<String> {
    public static final SocialMediaXTwitterUrlKey instance = new SocialMediaXTwitterUrlKey();

    public SocialMediaXTwitterUrlKey() {
        super(PreferencesKeys.stringKey("social-media-x-twitter-url"));
    }

    @Override
    public String toString() {
        return "SocialMediaXTwitterUrl";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Equal to any instance of this class and to nothing else. A null argument fails the
            // instanceof test and yields false.
            return !(other instanceof SocialMediaXTwitterUrlKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The constant hash matches the class-only equals.
        return 1692666638;
    }
}
