package res;

import de.braletix.app.R;

/**
 * Animation resource ids used by the res screens.
 */
public final class AnimationIds {

    public static final int attachmentListAnimation = R.anim.attachment_list_animation;

    private AnimationIds() {
    }
}
