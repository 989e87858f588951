package app.di12;

import de.braletix.app.R;

/** View, destination and navigation action ids of the care plan screens. */
public final class AppEnvironment {

    /**
     * The close and retry action ids both belong to the care calendar.
     */
    public static final int closeActionId = R.id.action_care_calendar_close;
    public static final int retryActionId = R.id.action_care_calendar_retry;
    public static final int scrollView = R.id.scrollView;
    public static final int headerText = R.id.headerText;
    public static final int line = R.id.line;
    public static final int secondaryList = R.id.secondaryList;
    public static final int catalogDestination = R.id.brimeTecFragment;
    /**
     * Points to the landeVanFragment destination, as catalogDestination points to
     * brimeTecFragment.
     */
    public static final int careplanDestination = R.id.landeVanFragment;
    /**
     * DEFAULT is the shared default destination id.
     */
    public static final int DEFAULT = R.id.default_destination;

    private AppEnvironment() {
    }
}
