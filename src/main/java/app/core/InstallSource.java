/*
 * Lists four install origins, each with a fixed integer code from 1 to 4, and maps an installer
 * package name to one of them.
 */
package app.core;

public enum InstallSource {
    DEVELOPER(1),

    USER_SIDELOAD(2),

    TEST_DISTRIBUTION(3),

    APP_STORE(4);

    public final int code;

    InstallSource(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Prints only the code, so APP_STORE becomes "4" rather than its name.
        return Integer.toString(code);
    }

    public static InstallSource[] allSources() {
        return new InstallSource[]{
                DEVELOPER,
                USER_SIDELOAD,
                TEST_DISTRIBUTION,
                APP_STORE
        };
    }

    public static InstallSource fromInstaller(String installerPackageName) {
        // Any non-null name yields APP_STORE and null yields DEVELOPER, so USER_SIDELOAD and
        // TEST_DISTRIBUTION never come from here.
        return (installerPackageName != null) ? APP_STORE : DEVELOPER;
    }
}
