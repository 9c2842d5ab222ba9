/*
 * Marks Hilt's activity component builder as this app's, adding no members.
 */
package app.di;

public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
