/*
 * Defines a string preference key stored under "temp-played-highlight-ids" as a shared instance.
 * It is separate from the non-temporary played key both in stored name and in class.
 */
package app.config;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.prilano.seekr.common.datastore.PreferenceItem;

public final class TemporaryPlayedHighlightIdsKey extends PreferenceItem<String> {
    public static final TemporaryPlayedHighlightIdsKey instance = new TemporaryPlayedHighlightIdsKey();

    public TemporaryPlayedHighlightIdsKey() {
        // The stored name differs from the one used by PlayedHighlightIdsKey, so the two keys hold
        // independent values.
        super(PreferencesKeys.stringKey("temp-played-highlight-ids"));
    }

    @Override
    public String toString() {
        return "TemporaryPlayedHighlightIds";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Only instances of this exact class match, so this key never equals
            // PlayedHighlightIdsKey.
            return !(other instanceof TemporaryPlayedHighlightIdsKey) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The constant hash is consistent with class-only equality.
        return 576415118;
    }
}
