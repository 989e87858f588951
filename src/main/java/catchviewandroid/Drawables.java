/*
 * Exposes four illustration drawable ids as constants; the private constructor keeps the class
 * from being instantiated.
 */
package catchviewandroid;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the catchviewandroid screens.
 */
public final class Drawables {

    public static final int alertIllustration = R.drawable.alert_illustration;
    public static final int infoIllustration = R.drawable.info_illustration;
    public static final int notificationIllustration = R.drawable.notification_illustration;
    public static final int quizIllustration = R.drawable.quiz_illustration;

    private Drawables() {
    }
}
