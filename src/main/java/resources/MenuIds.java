/*
 * Names the login and retry menu resources as loginMenu and retryMenu.
 */
package resources;

import de.braletix.app.R;

/** Menu resource ids. */
public final class MenuIds {

    public static final int loginMenu = R.menu.login;
    public static final int retryMenu = R.menu.retry;
}
