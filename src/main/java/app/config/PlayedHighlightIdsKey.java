/*
 * Defines a string preference key stored under "played-highlight-ids", with a shared instance and
 * class-based equality.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class PlayedHighlightIdsKey extends PreferenceItem<String> {
    public static final PlayedHighlightIdsKey instance = new PlayedHighlightIdsKey();

    public PlayedHighlightIdsKey() {
        // The value is one string entry rather than a set, so the key holds exactly one string.
        super(PreferencesKeys.stringKey("played-highlight-ids"));
    }

    @Override
    public String toString() {
        return "PlayedHighlightIds";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof PlayedHighlightIdsKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return 777270161;
    }
}
