/*
 * Holds the care plan layout ids: its fragments for calendar, config and permission, and rows for
 * chips, months, added topics, empty tips and the topic-wish success view.
 */
package app.di12;

import de.braletix.app.R;

/** Layout resource ids of the care plan screens. */
public final class CarePlanIds {

    public static final int careplanChipsElement = R.layout.careplan_chips_element;
    public static final int dynamicSendCareTopicWishSuccess = R.layout.dynamic_send_care_topic_wish_success;
    public static final int emptyTipsStateElement = R.layout.empty_tips_state_element;
    /**
     * fragmentLandeVan is the care calendar fragment layout, and itemLandeVanChip and
     * itemLandeVanMonth below are the calendar's chip and month rows.
     */
    public static final int fragmentLandeVan = R.layout.fragment_care_calendar;
    public static final int fragmentCareConfig = R.layout.fragment_care_config;
    public static final int fragmentCarePermission = R.layout.fragment_care_permission;
    public static final int itemLandeVanChip = R.layout.item_care_calendar_chip;
    public static final int itemLandeVanMonth = R.layout.item_care_calendar_month;
    public static final int itemCareConfigAddedTopic = R.layout.item_care_config_added_topic;

    private CarePlanIds() {
    }
}
