/*
 * Gathers the inquiry flow's navigation graph, destinations and actions along with plain view ids
 * such as the list, detail container and waiting icon.
 */
package app.di13;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.di13 screens.
 */
public final class ViewIds {

    public static final int actionCancel = R.id.actionCancel;
    public static final int actionContinue = R.id.actionContinue;
    public static final int actionEmpty = R.id.actionEmpty;
    /**
     * Both this action and the next start at the inquiry form, one leading to the permission step
     * and one to sending.
     */
    public static final int actionInquiryFormToPermission = R.id.actionInquiryFormToPermission;
    public static final int actionInquiryFormToSendInquiry = R.id.actionInquiryFormToSendInquiry;
    public static final int actionToSolution = R.id.actionToSolution;
    public static final int confirmationDestination = R.id.confirmationDestination;
    public static final int detailContainer = R.id.detailContainer;
    /**
     * inquiryGraph is the navigation graph that holds the start, send and confirmation
     * destinations.
     */
    public static final int inquiryGraph = R.id.inquiryGraph;
    public static final int list = R.id.list;
    public static final int newScreenAction = R.id.newScreenAction;
    public static final int sendDestination = R.id.sendDestination;
    public static final int solutionGateway = R.id.solutionGateway;
    public static final int startDestination = R.id.startDestination;
    public static final int waitingIcon = R.id.waitingIcon;

    private ViewIds() {
    }
}
