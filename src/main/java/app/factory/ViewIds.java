/*
 * Gives readable names to the view ids of the app.factory screens. Most fields copy one R.id each,
 * and two of them add a second name for an existing id.
 */
package app.factory;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.factory screens.
 */
public final class ViewIds {

    public static final int auxiliaryView = R.id.auxiliaryView;
    /**
     * badRatingId is the same id as secondRadioButton, so either name finds the same view.
     */
    public static final int badRatingId = R.id.secondRadioButton;
    public static final int bottomSpace = R.id.bottomSpace;
    public static final int card = R.id.card;
    public static final int cardView = R.id.cardView;
    public static final int composeView = R.id.composeView;
    public static final int container = R.id.container;
    public static final int couponEndSpace = R.id.couponEndSpace;
    public static final int couponMiddleSpace = R.id.couponMiddleSpace;
    public static final int couponStartSpace = R.id.couponStartSpace;
    public static final int couponTopSpace = R.id.couponTopSpace;
    public static final int divider = R.id.divider;
    public static final int firstGuideline = R.id.firstGuideline;
    public static final int firstRadioButton = R.id.firstRadioButton;
    public static final int frameContainer = R.id.frameContainer;
    /**
     * goodRatingId equals firstRadioButton, and it is placed by alphabetical order rather than
     * next to badRatingId.
     */
    public static final int goodRatingId = R.id.firstRadioButton;
    public static final int guideline = R.id.guideline;
    public static final int innerLayout = R.id.innerLayout;
    public static final int linearContainer = R.id.linearContainer;
    public static final int secondGuideline = R.id.secondGuideline;
    public static final int secondRadioButton = R.id.secondRadioButton;
    public static final int topSpace = R.id.topSpace;

    /**
     * Private, so the class serves only as a holder of static ids.
     */
    private ViewIds() {
    }
}
