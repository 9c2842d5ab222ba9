/*
 * Supplies the fully qualified main view model class name as a plain string.
 */
package app.di2;

public abstract class MainViewModelClassName {
    public static String className() {
        return "com.prilano.seekr.main.MainViewModel";
    }
}
