/*
 * Collects the string resource ids of the planner screens as int constants, named after the
 * R.string entries in camelCase. By prefix, they form groups: assistance choices; bath, garden and
 * kitchen questions with their answer options; permission texts; and time-slot and project titles.
 * Fields are sorted by name, so each question's title sits among its options rather than first.
 */
package resources;

import de.braletix.app.R;

/**
 * String resource ids used by the resources screens.
 */
public final class AppStrings {

    /**
     * Assistance answers are all, none, open and part, and assistanceTitle is the question above
     * them.
     */
    public static final int assistanceAll = R.string.assistance_all;
    public static final int assistanceNone = R.string.assistance_none;
    public static final int assistanceOpen = R.string.assistance_open;
    public static final int assistancePart = R.string.assistance_part;
    public static final int assistanceTitle = R.string.assistance_title;
    public static final int bathBarrierFreeDescription = R.string.bath_barrier_free_description;
    public static final int bathBarrierFreeTitle = R.string.bath_barrier_free_title;
    /**
     * Bath budget options: under three, three to six, six to twelve, above twelve and unknown,
     * with bathBudgetTitle sorted among them.
     */
    public static final int bathBudgetAboveTwelve = R.string.bath_budget_above_twelve;
    public static final int bathBudgetSixToTwelve = R.string.bath_budget_six_to_twelve;
    public static final int bathBudgetThreeToSix = R.string.bath_budget_three_to_six;
    public static final int bathBudgetTitle = R.string.bath_budget_title;
    public static final int bathBudgetUnderThree = R.string.bath_budget_under_three;
    public static final int bathBudgetUnknown = R.string.bath_budget_unknown;
    public static final int bathNewDescription = R.string.bath_new_description;
    public static final int bathNewTitle = R.string.bath_new_title;
    public static final int bathRenovationDescription = R.string.bath_renovation_description;
    public static final int bathRenovationTitle = R.string.bath_renovation_title;
    /**
     * The bath size bands are named under three, three to seven, eight to twelve and above twelve.
     * Unlike the budget bands, neighbouring size bands do not share a limit, and size has no
     * unknown option.
     */
    public static final int bathSizeAboveTwelve = R.string.bath_size_above_twelve;
    public static final int bathSizeEightToTwelve = R.string.bath_size_eight_to_twelve;
    public static final int bathSizeThreeToSeven = R.string.bath_size_three_to_seven;
    public static final int bathSizeTitle = R.string.bath_size_title;
    public static final int bathSizeUnderThree = R.string.bath_size_under_three;
    /**
     * The bath to-do options (bathtub, shower, sink, wc, other, undecided) match the bath
     * drawables in AppImages name for name.
     */
    public static final int bathTodoBathtub = R.string.bath_todo_bathtub;
    public static final int bathTodoDescription = R.string.bath_todo_description;
    public static final int bathTodoOther = R.string.bath_todo_other;
    public static final int bathTodoShower = R.string.bath_todo_shower;
    public static final int bathTodoSink = R.string.bath_todo_sink;
    public static final int bathTodoTitle = R.string.bath_todo_title;
    public static final int bathTodoUndecided = R.string.bath_todo_undecided;
    public static final int bathTodoWc = R.string.bath_todo_wc;
    /**
     * There are two time-slot titles: callTimeSlotTitle here for calls, and storeTimeSlotTitle at
     * the end for stores.
     */
    public static final int callTimeSlotTitle = R.string.call_time_slot_title;
    public static final int cameraPermissionDescription = R.string.camera_permission_description;
    public static final int cameraPermissionTitle = R.string.camera_permission_title;
    /**
     * Garden budget bands are under one, one to five, above five and unknown, with lower limits
     * than the bath and kitchen bands.
     */
    public static final int gardenBudgetAboveFive = R.string.garden_budget_above_five;
    public static final int gardenBudgetOneToFive = R.string.garden_budget_one_to_five;
    public static final int gardenBudgetTitle = R.string.garden_budget_title;
    public static final int gardenBudgetUnderOne = R.string.garden_budget_under_one;
    public static final int gardenBudgetUnknown = R.string.garden_budget_unknown;
    /**
     * The ten garden to-do options match the ten garden drawables in AppImages name for name.
     */
    public static final int gardenTodoBoundary = R.string.garden_todo_boundary;
    public static final int gardenTodoCarport = R.string.garden_todo_carport;
    public static final int gardenTodoDescription = R.string.garden_todo_description;
    public static final int gardenTodoFlowerBed = R.string.garden_todo_flower_bed;
    public static final int gardenTodoGetTogether = R.string.garden_todo_get_together;
    public static final int gardenTodoGreenhouse = R.string.garden_todo_greenhouse;
    public static final int gardenTodoOther = R.string.garden_todo_other;
    public static final int gardenTodoPathOrParking = R.string.garden_todo_path_or_parking;
    public static final int gardenTodoPond = R.string.garden_todo_pond;
    public static final int gardenTodoRoofing = R.string.garden_todo_roofing;
    public static final int gardenTodoTerraceOrBalcony = R.string.garden_todo_terrace_or_balcony;
    /**
     * The kitchen budget starts at three to six, so it has no under-three band like the bath
     * budget.
     */
    public static final int kitchenBudgetAboveTwelve = R.string.kitchen_budget_above_twelve;
    public static final int kitchenBudgetSixToTwelve = R.string.kitchen_budget_six_to_twelve;
    public static final int kitchenBudgetThreeToSix = R.string.kitchen_budget_three_to_six;
    public static final int kitchenBudgetTitle = R.string.kitchen_budget_title;
    public static final int kitchenBudgetUnknown = R.string.kitchen_budget_unknown;
    /**
     * Kitchen form strings (unknown, I, L, U) share names with the kitchen drawables in AppImages.
     * The island title and description sorted between them are a separate pair.
     */
    public static final int kitchenFormUnknown = R.string.kitchen_form_unknown;
    public static final int kitchenIForm = R.string.kitchen_iform;
    public static final int kitchenIslandDescription = R.string.kitchen_island_description;
    public static final int kitchenIslandTitle = R.string.kitchen_island_title;
    public static final int kitchenLForm = R.string.kitchen_lform;
    /**
     * Kitchen start options are one to three months, three to six months and later, with
     * kitchenStartTimeTitle sorted among them.
     */
    public static final int kitchenStartLater = R.string.kitchen_start_later;
    public static final int kitchenStartOneToThreeMonths = R.string.kitchen_start_one_to_three_months;
    public static final int kitchenStartThreeToSixMonths = R.string.kitchen_start_three_to_six_months;
    public static final int kitchenStartTimeTitle = R.string.kitchen_start_time_title;
    public static final int kitchenUForm = R.string.kitchen_uform;
    /**
     * Permission texts come in title and description pairs: microphone and notification here, and
     * camera further up among the C names.
     */
    public static final int microphonePermissionDescription = R.string.microphone_permission_description;
    public static final int microphonePermissionTitle = R.string.microphone_permission_title;
    public static final int notificationPermissionDescription = R.string.notification_permission_description;
    public static final int notificationPermissionTitle = R.string.notification_permission_title;
    public static final int projectTitle = R.string.project_title;
    public static final int storeTimeSlotTitle = R.string.store_time_slot_title;

    private AppStrings() {
    }
}
