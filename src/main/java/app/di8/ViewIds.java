/*
 * Gives readable names to R.id values for the views and navigation actions of the app.di8 screens.
 * Each field copies one R.id entry, and the final class with a private constructor is only a
 * namespace for them.
 */
package app.di8;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.di8 screens.
 */
public final class ViewIds {

    /**
     * The three upper-case fields hold view ids in the same way as the camel-case fields below
     * them.
     */
    public static final int CONTROLS = R.id.controls;
    public static final int TIME_LABEL = R.id.time_label;
    public static final int VIDEO_VIEW = R.id.video_view;
    /**
     * Fields named with the action prefix, such as actionLoginToPasswordReset, are R.id values
     * like the view ids and are told apart from them only by name.
     */
    public static final int actionFinish = R.id.actionFinish;
    public static final int actionIntro = R.id.actionIntro;
    public static final int actionLogin = R.id.actionLogin;
    public static final int actionLoginToPasswordReset = R.id.actionLoginToPasswordReset;
    public static final int actionPrimary = R.id.actionPrimary;
    public static final int actionSecondary = R.id.actionSecondary;
    /**
     * From here on, fields are sorted alphabetically, so ids are not grouped by screen or by kind.
     */
    public static final int barrier = R.id.barrier;
    /**
     * Form field ids such as birthDate, city, firstName, lastName and street are spread through
     * the alphabetical list rather than kept together.
     */
    public static final int birthDate = R.id.birthDate;
    public static final int city = R.id.city;
    public static final int composeView = R.id.composeView;
    /**
     * emailInvalid and passwordInvalid are ids of their own, distinct from any other field id
     * listed here.
     */
    public static final int emailInvalid = R.id.emailInvalid;
    /**
     * female, male and genderGroup are three separate ids.
     */
    public static final int female = R.id.female;
    public static final int firstName = R.id.firstName;
    public static final int frameContainer = R.id.frameContainer;
    public static final int genderGroup = R.id.genderGroup;
    public static final int headerText = R.id.headerText;
    public static final int hintText = R.id.hintText;
    public static final int imprint = R.id.imprint;
    public static final int infoText = R.id.infoText;
    public static final int label = R.id.label;
    public static final int lastName = R.id.lastName;
    public static final int male = R.id.male;
    public static final int newsletter = R.id.newsletter;
    public static final int onboardingAction = R.id.onboardingAction;
    public static final int pager = R.id.pager;
    public static final int passwordInvalid = R.id.passwordInvalid;
    public static final int registrationAction = R.id.registrationAction;
    public static final int scrollView = R.id.scrollView;
    public static final int sectionTextView = R.id.sectionTextView;
    public static final int street = R.id.street;
    public static final int subtitleTextView = R.id.subtitleTextView;
    public static final int tabs = R.id.tabs;
    public static final int titleTextView = R.id.titleTextView;

    /**
     * Private, so the class is never instantiated.
     */
    private ViewIds() {
    }
}
