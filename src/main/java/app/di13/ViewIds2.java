/*
 * Collects Android string resource ids as int constants in two groups: a block of literal values
 * named by hex digits, and a block of descriptively named ids copied from the generated
 * de.braletix.app.R.string class. All of them are public static final fields on a final class with
 * no other state. Nothing here resolves text; each value is only an id to hand to a resource
 * lookup.
 */
package app.di13;

/**
 * String resource ids, named after their hexadecimal value.
 */
public final class ViewIds2 {

    /**
     * Each literal in this block is a compile-time constant, so javac copies its value into every
     * class that reads it; after changing one, recompile those readers or they keep the old
     * number.
     */
    public static final int STRING_7F120154 = 2131886420;
    public static final int STRING_7F12018B = 2131886475;
    public static final int STRING_7F1201C1 = 2131886529;
    public static final int STRING_7F120155 = 2131886421;
    public static final int STRING_7F12018C = 2131886476;
    public static final int STRING_7F1201C2 = 2131886530;
    public static final int STRING_7F120159 = 2131886425;
    public static final int STRING_7F12018D = 2131886477;
    public static final int STRING_7F1201C3 = 2131886531;
    public static final int STRING_7F12015A = 2131886426;
    public static final int STRING_7F12018E = 2131886478;
    public static final int STRING_7F1201C4 = 2131886532;
    public static final int STRING_7F12015B = 2131886427;
    public static final int STRING_7F12018F = 2131886479;
    public static final int STRING_7F1201F9 = 2131886585;
    public static final int STRING_7F12015C = 2131886428;
    public static final int STRING_7F120190 = 2131886480;
    public static final int STRING_7F1202D2 = 2131886802;
    public static final int STRING_7F12015D = 2131886429;
    public static final int STRING_7F120191 = 2131886481;
    public static final int STRING_7F1202D3 = 2131886803;
    public static final int STRING_7F12015E = 2131886430;
    public static final int STRING_7F120192 = 2131886482;
    public static final int STRING_7F1202DA = 2131886810;
    public static final int STRING_7F12015F = 2131886431;
    public static final int STRING_7F120193 = 2131886483;
    public static final int STRING_7F1202DB = 2131886811;
    public static final int STRING_7F120160 = 2131886432;
    public static final int STRING_7F120194 = 2131886484;
    public static final int STRING_7F1202E6 = 2131886822;
    public static final int STRING_7F120161 = 2131886433;
    public static final int STRING_7F120195 = 2131886485;
    public static final int STRING_7F1202E7 = 2131886823;
    public static final int STRING_7F120162 = 2131886434;
    public static final int STRING_7F120196 = 2131886486;
    public static final int STRING_7F1202EF = 2131886831;
    public static final int STRING_7F120163 = 2131886435;
    public static final int STRING_7F120197 = 2131886487;
    public static final int STRING_7F12038F = 2131886991;
    public static final int STRING_7F120164 = 2131886436;
    public static final int STRING_7F120198 = 2131886488;
    public static final int STRING_7F1203B7 = 2131887031;
    public static final int STRING_7F120165 = 2131886437;
    public static final int STRING_7F120199 = 2131886489;
    public static final int STRING_7F1203E4 = 2131887076;
    public static final int STRING_7F120166 = 2131886438;
    public static final int STRING_7F12019A = 2131886490;
    public static final int STRING_7F120419 = 2131887129;
    public static final int STRING_7F120167 = 2131886439;
    public static final int STRING_7F12019B = 2131886491;
    public static final int STRING_7F120168 = 2131886440;
    public static final int STRING_7F12019C = 2131886492;
    public static final int STRING_7F120169 = 2131886441;
    public static final int STRING_7F12019D = 2131886493;
    public static final int STRING_7F12016A = 2131886442;
    public static final int STRING_7F12019E = 2131886494;
    public static final int STRING_7F12016B = 2131886443;
    public static final int STRING_7F12019F = 2131886495;
    public static final int STRING_7F12016C = 2131886444;
    public static final int STRING_7F1201A0 = 2131886496;
    public static final int STRING_7F12016D = 2131886445;
    public static final int STRING_7F1201A1 = 2131886497;
    public static final int STRING_7F12016E = 2131886446;
    public static final int STRING_7F1201A2 = 2131886498;
    public static final int STRING_7F12016F = 2131886447;
    public static final int STRING_7F1201A3 = 2131886499;
    public static final int STRING_7F120170 = 2131886448;
    public static final int STRING_7F1201A4 = 2131886500;
    /**
     * Names in this block are not kept in sorted order: several name ranges interleave, and lower
     * names such as this one turn up mid-list, so look an entry up by name rather than by its
     * position.
     */
    public static final int STRING_7F120024 = 2131886116;
    public static final int STRING_7F120171 = 2131886449;
    public static final int STRING_7F1201A5 = 2131886501;
    public static final int STRING_7F120025 = 2131886117;
    public static final int STRING_7F120172 = 2131886450;
    public static final int STRING_7F1201A6 = 2131886502;
    public static final int STRING_7F120026 = 2131886118;
    public static final int STRING_7F120173 = 2131886451;
    public static final int STRING_7F1201A7 = 2131886503;
    public static final int STRING_7F120027 = 2131886119;
    public static final int STRING_7F120174 = 2131886452;
    public static final int STRING_7F1201A8 = 2131886504;
    /**
     * Neighbouring names in this block do not always step by one, so a gap between two names does
     * not mean an entry was dropped.
     */
    public static final int STRING_7F12011D = 2131886365;
    public static final int STRING_7F120175 = 2131886453;
    public static final int STRING_7F1201A9 = 2131886505;
    public static final int STRING_7F120121 = 2131886369;
    public static final int STRING_7F120176 = 2131886454;
    public static final int STRING_7F1201AA = 2131886506;
    public static final int STRING_7F12013E = 2131886398;
    public static final int STRING_7F120177 = 2131886455;
    public static final int STRING_7F1201AB = 2131886507;
    public static final int STRING_7F12013F = 2131886399;
    public static final int STRING_7F120178 = 2131886456;
    public static final int STRING_7F1201AC = 2131886508;
    public static final int STRING_7F120140 = 2131886400;
    public static final int STRING_7F120179 = 2131886457;
    public static final int STRING_7F1201AD = 2131886509;
    public static final int STRING_7F120143 = 2131886403;
    public static final int STRING_7F12017A = 2131886458;
    public static final int STRING_7F1201AE = 2131886510;
    public static final int STRING_7F120144 = 2131886404;
    public static final int STRING_7F12017B = 2131886459;
    public static final int STRING_7F1201AF = 2131886511;
    public static final int STRING_7F120145 = 2131886405;
    public static final int STRING_7F12017C = 2131886460;
    public static final int STRING_7F1201B0 = 2131886512;
    public static final int STRING_7F120146 = 2131886406;
    public static final int STRING_7F12017D = 2131886461;
    public static final int STRING_7F1201B1 = 2131886513;
    public static final int STRING_7F120147 = 2131886407;
    public static final int STRING_7F12017E = 2131886462;
    public static final int STRING_7F1201B2 = 2131886514;
    public static final int STRING_7F120148 = 2131886408;
    public static final int STRING_7F12017F = 2131886463;
    public static final int STRING_7F1201B3 = 2131886515;
    public static final int STRING_7F120149 = 2131886409;
    public static final int STRING_7F120180 = 2131886464;
    public static final int STRING_7F1201B4 = 2131886516;
    public static final int STRING_7F12014A = 2131886410;
    public static final int STRING_7F120181 = 2131886465;
    public static final int STRING_7F1201B5 = 2131886517;
    public static final int STRING_7F12014B = 2131886411;
    public static final int STRING_7F120182 = 2131886466;
    public static final int STRING_7F1201B6 = 2131886518;
    public static final int STRING_7F12014C = 2131886412;
    public static final int STRING_7F120183 = 2131886467;
    public static final int STRING_7F1201B7 = 2131886519;
    public static final int STRING_7F12014D = 2131886413;
    public static final int STRING_7F120184 = 2131886468;
    public static final int STRING_7F1201B8 = 2131886520;
    public static final int STRING_7F12014E = 2131886414;
    public static final int STRING_7F120185 = 2131886469;
    public static final int STRING_7F1201B9 = 2131886521;
    public static final int STRING_7F12014F = 2131886415;
    public static final int STRING_7F120186 = 2131886470;
    public static final int STRING_7F1201BA = 2131886522;
    public static final int STRING_7F120150 = 2131886416;
    public static final int STRING_7F120187 = 2131886471;
    public static final int STRING_7F1201BB = 2131886523;
    public static final int STRING_7F120151 = 2131886417;
    public static final int STRING_7F120188 = 2131886472;
    public static final int STRING_7F1201BC = 2131886524;
    public static final int STRING_7F120152 = 2131886418;
    public static final int STRING_7F120189 = 2131886473;
    public static final int STRING_7F1201BD = 2131886525;
    public static final int STRING_7F120153 = 2131886419;
    public static final int STRING_7F12018A = 2131886474;
    /**
     * The literal block ends here; an id that should follow the resource table belongs in the
     * R-based block below, since a literal never changes when resources are rebuilt.
     */
    public static final int STRING_7F1201C0 = 2131886528;

    /**
     * From here each value is read from the de.braletix.app.R.string field named on the right, so
     * it tracks that table when resources are rebuilt. Names on the left mix upper-case, camelCase
     * and single letters; go by the resource name on the right to know which string an id selects.
     */
    public static final int D = de.braletix.app.R.string.appointments_show_stores;
    /**
     * If a referenced resource is renamed or removed, only the line that names it stops compiling,
     * which points straight at the constant to update.
     */
    public static final int DELETE_TEXT = de.braletix.app.R.string.inquiry_menu_delete;
    public static final int EDIT_TEXT = de.braletix.app.R.string.inquiry_menu_edit;
    /**
     * The three inquiry_progress_* ids (call, final, step) are separate resources, each with its
     * own constant.
     */
    public static final int PROGRESS_CALL = de.braletix.app.R.string.inquiry_progress_call;
    public static final int PROGRESS_FINAL = de.braletix.app.R.string.inquiry_progress_final;
    public static final int PROGRESS_STEP = de.braletix.app.R.string.inquiry_progress_step;
    public static final int STORE_DISTANCE = de.braletix.app.R.string.store_distance;
    public static final int buttonText = de.braletix.app.R.string.solution_gateway_button;
    /**
     * confirmedStatus and, further down, requestedStatus are the only appointment_status_* ids in
     * this class.
     */
    public static final int confirmedStatus = de.braletix.app.R.string.appointment_status_confirmed;
    public static final int inquiryDescriptionTitle = de.braletix.app.R.string.inquiry_description_title;
    /**
     * Each of the five inquiry_label_* ids (call, message, planner bath, garden, kitchen) has an
     * inquiry_type_* id below with the same suffix; keep the two sets matched when adding a kind.
     */
    public static final int inquiryLabelCall = de.braletix.app.R.string.inquiry_label_call;
    public static final int inquiryLabelMessage = de.braletix.app.R.string.inquiry_label_message;
    public static final int inquiryLabelPlannerBath = de.braletix.app.R.string.inquiry_label_planner_bath;
    public static final int inquiryLabelPlannerGarden = de.braletix.app.R.string.inquiry_label_planner_garden;
    public static final int inquiryLabelPlannerKitchen = de.braletix.app.R.string.inquiry_label_planner_kitchen;
    public static final int inquiryProjectTypeTitle = de.braletix.app.R.string.inquiry_project_type_title;
    public static final int inquiryStoreSelectionTitle = de.braletix.app.R.string.inquiry_store_selection_title;
    public static final int inquiryTimeSlotEmpty = de.braletix.app.R.string.inquiry_time_slot_empty;
    public static final int inquiryTimeSlotTitle = de.braletix.app.R.string.inquiry_time_slot_title;
    public static final int inquiryTimeSlotValue = de.braletix.app.R.string.inquiry_time_slot_value;
    public static final int inquiryTypeCall = de.braletix.app.R.string.inquiry_type_call;
    public static final int inquiryTypeMessage = de.braletix.app.R.string.inquiry_type_message;
    public static final int inquiryTypePlannerBath = de.braletix.app.R.string.inquiry_type_planner_bath;
    public static final int inquiryTypePlannerGarden = de.braletix.app.R.string.inquiry_type_planner_garden;
    public static final int inquiryTypePlannerKitchen = de.braletix.app.R.string.inquiry_type_planner_kitchen;
    public static final int inquiryTypeTitle = de.braletix.app.R.string.inquiry_type_title;
    public static final int noStoresDescription = de.braletix.app.R.string.inquiry_no_stores_description;
    public static final int noStoresHeader = de.braletix.app.R.string.inquiry_no_stores_header;
    public static final int noSubject = de.braletix.app.R.string.appointment_no_subject;
    /**
     * The four notification* constants cover the inquiry_notification_* strings, and the four
     * sent* constants further down cover the inquiry_sent_* strings, including an alternative
     * description.
     */
    public static final int notificationBackButton = de.braletix.app.R.string.inquiry_notification_back;
    public static final int notificationDescription = de.braletix.app.R.string.inquiry_notification_description;
    public static final int notificationSettingsButton = de.braletix.app.R.string.inquiry_notification_settings;
    public static final int notificationTitle = de.braletix.app.R.string.inquiry_notification_title;
    public static final int ratingText = de.braletix.app.R.string.rating_banner_text;
    public static final int ratingTitle = de.braletix.app.R.string.rating_title;
    public static final int requestedStatus = de.braletix.app.R.string.appointment_status_requested;
    public static final int s = de.braletix.app.R.string.retry;
    public static final int searchResultTitle = de.braletix.app.R.string.inquiry_search_result_title;
    public static final int sendingInquiryText = de.braletix.app.R.string.inquiry_sending;
    public static final int sentAltDescription = de.braletix.app.R.string.inquiry_sent_alt_description;
    public static final int sentBackButton = de.braletix.app.R.string.inquiry_sent_back;
    public static final int sentDescription = de.braletix.app.R.string.inquiry_sent_description;
    public static final int sentTitle = de.braletix.app.R.string.inquiry_sent_title;
    public static final int storeListTitle = de.braletix.app.R.string.inquiry_store_list_title;
    public static final int storeSearchPlaceholder = de.braletix.app.R.string.inquiry_store_search_placeholder;
    public static final int t = de.braletix.app.R.string.appointments_intro_title;
    /**
     * toolbarTitle and buttonText, though far apart in this list, both come from
     * solution_gateway_* resources.
     */
    public static final int toolbarTitle = de.braletix.app.R.string.solution_gateway_title;
    public static final int w = de.braletix.app.R.string.appointments_intro_description;
}
