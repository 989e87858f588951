/*
 * Republishes the app's view ids as public constants for the design-system views, which use them
 * to look up children, for example through findViewById or as constraint targets. Each field
 * copies the R.id entry of exactly the same name, so a layout's android:id and the field here
 * always name the same view. R.id entries with different names get different values, so no two
 * fields here share an id. The class holds no state and cannot be instantiated.
 */
package di;

import de.braletix.app.R;

/**
 * View ids of the design-system views.
 */
public final class ViewIds {

    public static final int animationView = R.id.animationView;
    public static final int bullet = R.id.bullet;
    public static final int button = R.id.button;
    /**
     * button1 and button2 are ids separate from button, so a layout that uses all three keeps them
     * apart.
     */
    public static final int button1 = R.id.button1;
    public static final int button2 = R.id.button2;
    public static final int buttonRow = R.id.buttonRow;
    public static final int catchContainer = R.id.catchContainer;
    public static final int catchFrame = R.id.catchFrame;
    public static final int catchText = R.id.catchText;
    public static final int catchView = R.id.catchView;
    public static final int contentContainer = R.id.contentContainer;
    public static final int currency = R.id.currency;
    public static final int decimals = R.id.decimals;
    public static final int disclaimerSymbols = R.id.disclaimerSymbols;
    public static final int endState = R.id.endState;
    /**
     * The card and text ids come in ordinal pairs, firstCard/firstText through
     * fifthCard/fifthText, five of each.
     */
    public static final int fifthCard = R.id.fifthCard;
    public static final int fifthText = R.id.fifthText;
    public static final int finishedState = R.id.finishedState;
    public static final int finishingState = R.id.finishingState;
    public static final int firstCard = R.id.firstCard;
    public static final int firstText = R.id.firstText;
    public static final int footerText = R.id.footerText;
    public static final int fourthCard = R.id.fourthCard;
    public static final int fourthText = R.id.fourthText;
    public static final int frame = R.id.frame;
    public static final int gameFrame = R.id.gameFrame;
    public static final int gameImage = R.id.gameImage;
    public static final int gameState = R.id.gameState;
    /**
     * The seven guideline ids (top, bottom, left, leftQuarter, middle, right, rightQuarter) are
     * separate values, so a view constrained to one guideline does not move with another.
     */
    public static final int guidelineBottom = R.id.guidelineBottom;
    public static final int guidelineLeft = R.id.guidelineLeft;
    public static final int guidelineLeftQuarter = R.id.guidelineLeftQuarter;
    public static final int guidelineMiddle = R.id.guidelineMiddle;
    public static final int guidelineRight = R.id.guidelineRight;
    public static final int guidelineRightQuarter = R.id.guidelineRightQuarter;
    public static final int guidelineTop = R.id.guidelineTop;
    public static final int icon = R.id.icon;
    public static final int iconImage = R.id.iconImage;
    public static final int image = R.id.image;
    public static final int imageCenter = R.id.imageCenter;
    public static final int imageLeft = R.id.imageLeft;
    public static final int imageRight = R.id.imageRight;
    public static final int imageView = R.id.imageView;
    public static final int intTextWatcher = R.id.intTextWatcher;
    /**
     * The four option buttons are numbered one to four but declared in alphabetical order (Four,
     * One, Three, Two), so field order here tells nothing about screen order.
     */
    public static final int optionFourButton = R.id.optionFourButton;
    public static final int optionOneButton = R.id.optionOneButton;
    public static final int optionThreeButton = R.id.optionThreeButton;
    public static final int optionTwoButton = R.id.optionTwoButton;
    public static final int overlayContainer = R.id.overlayContainer;
    public static final int preDecimal = R.id.preDecimal;
    public static final int preview = R.id.preview;
    public static final int progressAnimation = R.id.progressAnimation;
    public static final int rating = R.id.rating;
    /**
     * rating24 and stars24 are ids distinct from rating and stars, so a lookup by the plain id
     * does not find a view that carries the 24 variant.
     */
    public static final int rating24 = R.id.rating24;
    public static final int ratingCount = R.id.ratingCount;
    public static final int rootLayout = R.id.rootLayout;
    public static final int scanFrame = R.id.scanFrame;
    public static final int secondCard = R.id.secondCard;
    public static final int secondText = R.id.secondText;
    public static final int spacerView = R.id.spacerView;
    public static final int stars = R.id.stars;
    public static final int stars24 = R.id.stars24;
    public static final int startState = R.id.startState;
    public static final int statusBar = R.id.statusBar;
    public static final int subtitleText = R.id.subtitleText;
    public static final int textChangeWatcher = R.id.textChangeWatcher;
    public static final int textView = R.id.textView;
    public static final int thirdCard = R.id.thirdCard;
    public static final int thirdText = R.id.thirdText;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int torchButton = R.id.torchButton;
    public static final int tutorialClosedState = R.id.tutorialClosedState;

    private ViewIds() {
    }
}
