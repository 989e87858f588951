/*
 * Gathers view and navigation ids from the app's generated R.id class into named int constants, so
 * the res screens reach them through one class. Each field copies the R.id entry of the same name,
 * and none is computed. Only the static fields are ever used.
 */
package res;

import de.braletix.app.R;

/**
 * View and navigation ids used by the res screens.
 */
public final class ViewIds {

    /**
     * Button ids are actionButton here and primaryButton and secondaryButton further down, each
     * the view id of the same name in the layouts.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int animation = R.id.animation;
    public static final int cardView = R.id.cardView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int detailText = R.id.detailText;
    public static final int divider = R.id.divider;
    public static final int errorFragmentContainer = R.id.errorFragmentContainer;
    public static final int errorView = R.id.errorView;
    /**
     * Floating-action-button ids run from firstFab to seventhFab, plus primaryFab and
     * secondaryFab. The fields are sorted by name, so the numbered ones are scattered rather than
     * in sequence.
     */
    public static final int fifthFab = R.id.fifthFab;
    public static final int firstFab = R.id.firstFab;
    public static final int footerText = R.id.footerText;
    public static final int fourthFab = R.id.fourthFab;
    public static final int fragmentHostContainer = R.id.fragmentHostContainer;
    public static final int guideline = R.id.guideline;
    public static final int headline = R.id.headline;
    public static final int hostContainer = R.id.hostContainer;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    /**
     * Video view ids: insetVideo, mainVideo, primaryVideo and secondaryVideo are four distinct
     * ids, and textureView is another id again.
     */
    public static final int insetVideo = R.id.insetVideo;
    public static final int labelText = R.id.labelText;
    public static final int mainVideo = R.id.mainVideo;
    public static final int message = R.id.message;
    public static final int primaryButton = R.id.primaryButton;
    public static final int primaryFab = R.id.primaryFab;
    public static final int primaryVideo = R.id.primaryVideo;
    public static final int progressView = R.id.progressView;
    public static final int scrollView = R.id.scrollView;
    public static final int secondFab = R.id.secondFab;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int secondaryFab = R.id.secondaryFab;
    public static final int secondaryVideo = R.id.secondaryVideo;
    public static final int separator = R.id.separator;
    public static final int seventhFab = R.id.seventhFab;
    public static final int sixthFab = R.id.sixthFab;
    public static final int subtitleText = R.id.subtitleText;
    public static final int textureView = R.id.textureView;
    public static final int thirdFab = R.id.thirdFab;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;

    /**
     * The private constructor means the class cannot be instantiated.
     */
    private ViewIds() {
    }
}
