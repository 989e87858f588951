/*
 * Builds key strings from an integer: viewedFlagKey(42) returns "app_update_42.viewed".
 */
package app.tracking2;

public final class AppUpdateKeys {
    public static final AppUpdateKeys INSTANCE = new AppUpdateKeys();

    private AppUpdateKeys() {

    }

    public final String viewedFlagKey(int identifier) {
        return "app_update_" + identifier + ".viewed";
    }
}
