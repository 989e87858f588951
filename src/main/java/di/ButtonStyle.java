package di;

import de.braletix.app.R;

/**
 * Button style resource ids of the content items, as the content mappers set them; LOADING, ERROR
 * and ENABLED are button states that no style resource takes.
 */
public final class ButtonStyle {

    public static final int PRIMARY = R.style.Button_OrangeFilled;
    public static final int SECONDARY = R.style.Button_OrangeOutlined;
    public static final int TERTIARY = R.style.Button_WhiteFilled;
    public static final int LINK = R.style.Button_BlueFilled;
    public static final int defaultStyle = SECONDARY;
    public static final int ADD_TO_CART_ICON = R.drawable.add_to_cart_label;
    public static final int ADD_TO_SHOPPING_LIST_ICON = R.drawable.add_to_shopping_list_label;
    public static final int LOADING = 1;
    public static final int ERROR = 2;
    public static final int ENABLED = 3;
    public static final int link = R.style.LinkedText;
    public static final int highlightText = R.style.TextAppearance_OpeningTime_Highlight;

    private ButtonStyle() {
    }
}
