/*
 * Marks Hilt's view model component builder as this app's, adding no members.
 */
package app.di;

public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
