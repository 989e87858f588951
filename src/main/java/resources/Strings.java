/*
 * Holds string ids for the expert inquiry entry, the empty notifications state, an invalid-input
 * text, and title and label texts that each come in an _at and a _default form. Field names follow
 * the resource names, camelCase for some and snake_case for others.
 */
package resources;

import de.braletix.app.R;

/**
 * String resource ids used by the resources screens.
 */
public final class Strings {

    public static final int expertFabLabel = R.string.expert_fab_label;
    public static final int expertInquiryTitle = R.string.expert_inquiry_title;
    /**
     * This title variant adds the topic, unlike the plain expertInquiryTitle above it.
     */
    public static final int expertInquiryTitleWithTopic = R.string.expert_inquiry_title_with_topic;
    public static final int invalid_input = R.string.invalid_input;
    public static final int notificationsEmptyButton = R.string.notifications_empty_button;
    public static final int notificationsEmptyDescription = R.string.notifications_empty_description;
    public static final int notificationsEmptyTitle = R.string.notifications_empty_title;
    /**
     * primary_label, secondary_label and title each have two string ids, one ending in _at and one
     * ending in _default.
     */
    public static final int primary_label_at = R.string.primary_label_at;
    public static final int primary_label_default = R.string.primary_label_default;
    public static final int secondary_label_at = R.string.secondary_label_at;
    public static final int secondary_label_default = R.string.secondary_label_default;
    public static final int title_at = R.string.title_at;
    public static final int title_default = R.string.title_default;

    private Strings() {
    }
}
