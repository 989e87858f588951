/*
 * Constants that give the home-conditions layout resources EvvoLia names, so callers use these
 * fields instead of the R.layout ids.
 */
package homeconditionslayout;

import de.braletix.app.R;

/** Layout resource ids. */
public final class EvvoLiaLayoutIds {

    public static final int activityEvvoLia = R.layout.activity_home_conditions;
    public static final int fragmentEvvoLia = R.layout.fragment_home_conditions;
    public static final int fragmentSelectEvvoLia = R.layout.fragment_select_home_conditions;
    public static final int itemEvvoLia = R.layout.item_home_conditions;
    /**
     * The step item has two layouts, a grid one and a list one.
     */
    public static final int itemEvvoLiaStepGrid = R.layout.item_home_conditions_step_grid;
    public static final int itemEvvoLiaStepList = R.layout.item_home_conditions_step_list;
}
