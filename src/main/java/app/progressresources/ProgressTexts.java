package app.progressresources;

import de.braletix.app.R;

/**
 * String resource ids used by the app.progressresources screens.
 */
public final class ProgressTexts {

    public static final int content = R.string.content;
    public static final int postContent = R.string.post_content;
    public static final int secondaryAction = R.string.secondary_action;

    private ProgressTexts() {
    }
}
