/*
 * Aliases three home-conditions layouts under other names: the card, the step list row and the
 * step grid cell.
 */
package app.resources;

import de.braletix.app.R;

/** Layout resource ids. */
public final class BindingLayouts {

    public static final int card_image = R.layout.item_home_conditions;
    public static final int check_box_item = R.layout.item_home_conditions_step_list;
    public static final int item = R.layout.item_home_conditions_step_grid;
}
