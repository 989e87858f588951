package app.injection;

import de.braletix.app.R;

/**
 * Animation resource ids used by the app.injection screens.
 */
public final class AnimIds {

    public static final int layout_animation_horizontal = R.anim.layout_animation_horizontal;
    public static final int layout_animation_vertical = R.anim.layout_animation_vertical;

    private AnimIds() {
    }
}
