/*
 * Marks Hilt's activity-retained component builder as this app's, adding no members.
 */
package app.di;

public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
