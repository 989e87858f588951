package app.resources2;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources2 screens.
 */
public final class GreetingResources {

    public static final int greeting = R.string.greeting;

    private GreetingResources() {
    }
}
