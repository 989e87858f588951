package app.di12;

import de.braletix.app.R;

/** Resource ids of the care catalogue: its navigation icon, topic badge and topic menu. */
public final class BadgeStyle {

    public static final int navigationIcon = R.drawable.ic_back;
    public static final int selectedTopicsBadge = R.string.care_catalog_selected_topics_badge;
    public static final int REMOVE = R.string.care_config_remove_topic;

    private BadgeStyle() {
    }
}
