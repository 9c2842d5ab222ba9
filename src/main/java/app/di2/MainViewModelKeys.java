package app.di2;

import names.ClassNames;

import viewmodel.ViewModelName;

public abstract class MainViewModelKeys implements ViewModelName {
    public static String mainViewModelKey() {
        // The class name string serves as the view model key.
        return (String) ClassNames.checked(MainViewModelClassName.className());
    }
}
