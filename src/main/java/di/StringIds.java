/*
 * Holds string resource ids for the design-system views and shared screens as public constants.
 * Each is copied from the R entry of the matching name, so callers can pass them to getString or
 * Compose stringResource without referring to R. Several strings appear under two names in
 * different styles, and one field holds a colour id rather than a string id. Entries are ids only:
 * any format arguments a string expects are supplied by the caller. The class cannot be
 * instantiated.
 */
package di;

import de.braletix.app.R;

/**
 * String resource ids of the design-system views and shared screens.
 */
public final class StringIds {

    public static final int ALL_SECTIONS_TITLE = R.string.all_sections_title;
    public static final int drilldownAllCategories = R.string.drilldown_all_categories;
    public static final int drilldownSearch = R.string.drilldown_search;
    public static final int drilldownSection = R.string.drilldown_section;
    /**
     * NOTIFICATIONS_DESCRIPTION and notificationsDescription both copy
     * R.string.notifications_description, so either name resolves to the same text.
     */
    public static final int NOTIFICATIONS_DESCRIPTION = R.string.notifications_description;
    public static final int PINBOARD = R.string.pinboard;
    public static final int RETRY_LABEL = R.string.retry_label;
    public static final int SEARCH_DESCRIPTION = R.string.search_description;
    public static final int SECTION_TITLE = R.string.section_title;
    /**
     * TEXT_FORMAT, TEXT_WITH_ARG, formatText, formattedText, textPlaceholder and textTemplate are
     * distinct resources. For any of them that contain format placeholders, the caller must pass
     * matching arguments to getString(id, args), because the string is formatted with those
     * arguments.
     */
    public static final int TEXT_FORMAT = R.string.text_format;
    public static final int TEXT_WITH_ARG = R.string.text_with_arg;
    public static final int TITLE_MESSAGE = R.string.title_message;
    public static final int basement = R.string.basement;
    public static final int chipTitle = R.string.chip_title;
    public static final int collectedCount = R.string.collected_count;
    public static final int continueActionLabel = R.string.continue_action_label;
    public static final int deactivatedButton = R.string.deactivated_button;
    public static final int defaultMessage = R.string.default_message;
    public static final int defaultStatus = R.string.default_status;
    public static final int denyActionLabel = R.string.deny_action_label;
    public static final int appointmentsBook = R.string.appointments_book;
    public static final int empty = R.string.empty;
    public static final int errorDescription = R.string.error_description;
    public static final int errorPrimaryAction = R.string.error_primary_action;
    public static final int errorSecondaryAction = R.string.error_secondary_action;
    /**
     * errorTitle copies R.string.error_title, the same resource MenuStrings.errorTitle uses, so
     * both classes show the same text.
     */
    public static final int errorTitle = R.string.error_title;
    public static final int fallbackButtonText = R.string.fallback_button_text;
    public static final int fallbackTutorialDescription = R.string.fallback_tutorial_description;
    public static final int featureUnavailableMsg = R.string.feature_unavailable_msg;
    /**
     * groundFloor, firstFloor, secondFloor and basement are four separate ids declared in no
     * particular order. Any ordering of floors comes from the caller.
     */
    public static final int firstFloor = R.string.first_floor;
    public static final int formatText = R.string.format_text;
    public static final int formattedText = R.string.formatted_text;
    public static final int groundFloor = R.string.ground_floor;
    public static final int howItWorks = R.string.how_it_works;
    public static final int ixreRel = R.string.ixre_rel;
    public static final int appointmentsEmptyDescription = R.string.appointments_empty_description;
    public static final int appointmentDateTime = R.string.appointment_date_time;
    /**
     * kBigFontEntireStringWrapper is named differently from its resource, entire_string_wrapper.
     * Search the string files by the resource name, not the field name.
     */
    public static final int kBigFontEntireStringWrapper = R.string.entire_string_wrapper;
    public static final int appointmentAddToCalendar = R.string.appointment_add_to_calendar;
    public static final int loadingError = R.string.loading_error;
    public static final int locationFormat = R.string.location_format;
    public static final int appointmentCancel = R.string.appointment_cancel;
    public static final int appointmentDescription = R.string.appointment_description;
    public static final int notice_message = R.string.notice_message;
    public static final int notificationChoiceSettings = R.string.notification_choice_settings;
    public static final int notificationsDescription = R.string.notifications_description;
    public static final int appointmentsEmptyTitle = R.string.appointments_empty_title;
    public static final int permissionPrimaryButton = R.string.permission_primary_button;
    public static final int permissionSecondaryButton = R.string.permission_secondary_button;
    public static final int placeholder = R.string.placeholder;
    public static final int plainText = R.string.plain_text;
    public static final int profileDescription = R.string.profile_description;
    public static final int appointmentsEmptyButton = R.string.appointments_empty_button;
    public static final int qrErrorPrimaryButton = R.string.qr_error_primary_button;
    public static final int qrErrorTitle = R.string.qr_error_title;
    public static final int retry = R.string.retry;
    public static final int searchHintTransition = R.string.search_hint_transition;
    public static final int searchIconTransition = R.string.search_icon_transition;
    public static final int secondFloor = R.string.second_floor;
    public static final int sendErrorTitle = R.string.send_error_title;
    /**
     * sendErrorDescription reads R.string.raffle_send_error_description, whose resource name has a
     * raffle_ prefix that the field drops. sendErrorTitle, by contrast, reads send_error_title.
     */
    public static final int sendErrorDescription = R.string.raffle_send_error_description;
    public static final int shelfLabel = R.string.shelf_label;
    /**
     * statusBarColor is a colour id taken from R.color.gallery_status_bar, not a string id, so it
     * is resolved with a colour lookup such as getColor. It is unrelated to
     * ColorIds.statusBarColor, which points at a different resource.
     */
    public static final int statusBarColor = R.color.gallery_status_bar;
    public static final int appointmentHint = R.string.appointment_hint;
    public static final int textPlaceholder = R.string.text_placeholder;
    public static final int textTemplate = R.string.text_template;
    public static final int toolbarTitle = R.string.toolbar_title;
    public static final int uploadImageTitle = R.string.upload_image_title;

    private StringIds() {
    }
}
