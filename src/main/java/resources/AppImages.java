/*
 * Maps drawable resources to int constants. They cover the pictures for the bath, garden and
 * kitchen options and the images for the camera, microphone and notification permission items.
 * Each field copies the R.drawable entry with the matching snake_case name. Fields are sorted by
 * name, so the permission images sit between the option groups.
 */
package resources;

import de.braletix.app.R;

/**
 * Drawable resource ids of the inquiry planner options and permission items.
 */
public final class AppImages {

    /**
     * The bath option images are bathtub, shower, sink, wc, other and undecided. Their names match
     * the bathTodo string ids in AppStrings; bathNew and bathRenovation match the new and
     * renovation titles.
     */
    public static final int bathBathtub = R.drawable.bath_bathtub;
    public static final int bathNew = R.drawable.bath_new;
    public static final int bathOther = R.drawable.bath_other;
    public static final int bathRenovation = R.drawable.bath_renovation;
    public static final int bathShower = R.drawable.bath_shower;
    public static final int bathSink = R.drawable.bath_sink;
    public static final int bathUndecided = R.drawable.bath_undecided;
    public static final int bathWc = R.drawable.bath_wc;
    public static final int cameraPermission = R.drawable.camera_permission;
    public static final int gardenBoundary = R.drawable.garden_boundary;
    public static final int gardenCarport = R.drawable.garden_carport;
    public static final int gardenFlowerBed = R.drawable.garden_flower_bed;
    public static final int gardenGetTogether = R.drawable.garden_get_together;
    public static final int gardenGreenhouse = R.drawable.garden_greenhouse;
    public static final int gardenOther = R.drawable.garden_other;
    public static final int gardenPathOrParking = R.drawable.garden_path_or_parking;
    public static final int gardenPond = R.drawable.garden_pond;
    public static final int gardenRoofing = R.drawable.garden_roofing;
    public static final int gardenTerraceOrBalcony = R.drawable.garden_terrace_or_balcony;
    /**
     * Kitchen form images repeat the names of the kitchen form string ids in AppStrings. These are
     * R.drawable ids, though, and cannot stand in for the R.string ones.
     */
    public static final int kitchenFormUnknown = R.drawable.kitchen_form_unknown;
    public static final int kitchenIForm = R.drawable.kitchen_iform;
    public static final int kitchenLForm = R.drawable.kitchen_lform;
    public static final int kitchenUForm = R.drawable.kitchen_uform;
    public static final int microphonePermission = R.drawable.microphone_permission;
    public static final int notificationPermission = R.drawable.notification_permission;

    private AppImages() {
    }
}
