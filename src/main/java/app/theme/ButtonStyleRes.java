/*
 * Holds the ids of the four Button_ styles in R.style as public constants; the private constructor
 * blocks instances.
 */
package app.theme;

import de.braletix.app.R;

/**
 * Style resource ids used by the app.theme screens.
 */
public final class ButtonStyleRes {

    public static final int blueFilled = R.style.Button_BlueFilled;
    public static final int orangeFilled = R.style.Button_OrangeFilled;
    public static final int orangeOutlined = R.style.Button_OrangeOutlined;
    public static final int whiteFilled = R.style.Button_WhiteFilled;

    private ButtonStyleRes() {
    }
}
