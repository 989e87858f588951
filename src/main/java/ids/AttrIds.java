/*
 * Holds fixed int id arrays, one per group name, plus int constants whose value is a position
 * inside the array of the same group, so code can read styleableXAttrs[styleableXAttrsIndexN]
 * without a bare number. A constant is tied to its array only by the shared name, so the compiler
 * cannot catch a constant used on the wrong array. All fields are static and set when the class
 * initializes. There are no methods, and no call order matters.
 */
package ids;

/** Styleable attribute id arrays and the index constants into them. */
public final class AttrIds {
    /**
     * Each constant named styleableXAttrsIndexN holds exactly N and points into styleableXAttrs;
     * for example styleableThemeAttrsIndex37 is 37 and picks 2130904026, the 38th element of
     * styleableThemeAttrs. The list is neither grouped by array nor sorted, so find a constant by
     * its name. Not every array position has a constant, and an index used on the wrong array
     * still compiles: styleableSheetAttrsIndex0 applied to styleableThemeAttrs yields 16842804,
     * not 2130904026. Inserting or removing an element shifts every later position, so each
     * constant for that array past the change must be renumbered to match.
     */
    public static final int
            styleableThemeAttrsIndex30 = 30,
            styleableRatingAttrsIndex1 = 1,
            styleablePopupAttrsIndex0 = 0,
            styleableDrawerAttrsIndex1 = 1,
            styleableMotionAttrsIndex9 = 9,
            styleableCompoundAttrsIndex18 = 18,
            styleableViewAttrsIndex0 = 0,
            styleableThemeAttrsIndex31 = 31,
            styleablePopupAttrsIndex1 = 1,
            styleableDrawerAttrsIndex2 = 2,
            styleableMotionAttrsIndex10 = 10,
            styleableCompoundAttrsIndex19 = 19,
            styleableViewAttrsIndex1 = 1,
            styleableThemeAttrsIndex32 = 32,
            styleableButtonAttrsIndex0 = 0,
            styleablePopupAttrsIndex2 = 2,
            styleableMotionAttrsIndex11 = 11,
            styleableCompoundAttrsIndex20 = 20,
            styleableViewAttrsIndex2 = 2,
            styleableThemeAttrsIndex33 = 33,
            styleableButtonAttrsIndex1 = 1,
            styleableFabAttrsIndex0 = 0,
            styleableMotionAttrsIndex12 = 12,
            styleableCompoundAttrsIndex21 = 21,
            styleableViewAttrsIndex3 = 3,
            styleableThemeAttrsIndex34 = 34,
            styleableGridAttrsIndex1 = 1,
            styleableMotionAttrsIndex13 = 13,
            styleableCompoundAttrsIndex22 = 22,
            styleableViewAttrsIndex4 = 4,
            styleableThemeAttrsIndex35 = 35,
            styleableListAttrsIndex0 = 0,
            styleableGridAttrsIndex2 = 2,
            styleableTooltipAttrsIndex0 = 0,
            styleableMotionAttrsIndex14 = 14,
            styleableCompoundAttrsIndex23 = 23,
            styleableViewAttrsIndex5 = 5,
            styleableThemeAttrsIndex36 = 36,
            styleableListAttrsIndex1 = 1,
            styleableGridAttrsIndex3 = 3,
            styleableMotionAttrsIndex15 = 15,
            styleableCompoundAttrsIndex24 = 24,
            styleableViewAttrsIndex6 = 6,
            styleableThemeAttrsIndex37 = 37,
            styleableListAttrsIndex2 = 2,
            styleableGridAttrsIndex4 = 4,
            styleableSliderAttrsIndex0 = 0,
            styleableMotionAttrsIndex16 = 16,
            styleableCompoundAttrsIndex25 = 25,
            styleableViewAttrsIndex7 = 7,
            styleableThemeAttrsIndex39 = 39,
            styleableListAttrsIndex3 = 3,
            styleableGridAttrsIndex6 = 6,
            styleableSliderAttrsIndex1 = 1,
            styleableMotionAttrsIndex17 = 17,
            styleableCompoundAttrsIndex26 = 26,
            styleableViewAttrsIndex8 = 8,
            styleableThemeAttrsIndex40 = 40,
            styleableListAttrsIndex4 = 4,
            styleableGridAttrsIndex7 = 7,
            styleableSliderAttrsIndex2 = 2,
            styleableMotionAttrsIndex18 = 18,
            styleableCompoundAttrsIndex27 = 27,
            styleableViewAttrsIndex9 = 9,
            styleableThemeAttrsIndex41 = 41,
            styleableListAttrsIndex5 = 5,
            styleableGridAttrsIndex8 = 8,
            styleableSliderAttrsIndex3 = 3,
            styleableMotionAttrsIndex19 = 19,
            styleableCompoundAttrsIndex28 = 28,
            styleableViewAttrsIndex10 = 10,
            styleableListAttrsIndex6 = 6,
            styleableGridAttrsIndex9 = 9,
            styleableSliderAttrsIndex4 = 4,
            styleableMotionAttrsIndex20 = 20,
            styleableCompoundAttrsIndex29 = 29,
            styleableViewAttrsIndex11 = 11,
            styleableSwitchAttrsIndex0 = 0,
            styleableListAttrsIndex7 = 7,
            styleableSliderAttrsIndex5 = 5,
            styleableMotionAttrsIndex21 = 21,
            styleableCompoundAttrsIndex30 = 30,
            styleableViewAttrsIndex12 = 12,
            styleableSwitchAttrsIndex1 = 1,
            styleableListAttrsIndex8 = 8,
            styleableCardAttrsIndex0 = 0,
            styleableSliderAttrsIndex6 = 6,
            styleableMotionAttrsIndex22 = 22,
            styleableCompoundAttrsIndex31 = 31,
            styleableViewAttrsIndex13 = 13,
            styleableSwitchAttrsIndex2 = 2,
            styleableListAttrsIndex9 = 9,
            styleableCardAttrsIndex1 = 1,
            styleableSliderAttrsIndex7 = 7,
            styleableMotionAttrsIndex23 = 23,
            styleableCompoundAttrsIndex32 = 32,
            styleableViewAttrsIndex14 = 14,
            styleableSwitchAttrsIndex3 = 3,
            styleableListAttrsIndex10 = 10,
            styleableCardAttrsIndex2 = 2,
            styleableSliderAttrsIndex8 = 8,
            styleableMotionAttrsIndex24 = 24,
            styleableCompoundAttrsIndex33 = 33,
            styleableViewAttrsIndex15 = 15,
            styleableSwitchAttrsIndex4 = 4,
            styleableListAttrsIndex11 = 11,
            styleableCardAttrsIndex3 = 3,
            styleableSliderAttrsIndex9 = 9,
            styleableMotionAttrsIndex25 = 25,
            styleableCompoundAttrsIndex34 = 34,
            styleableViewAttrsIndex16 = 16,
            styleableSwitchAttrsIndex5 = 5,
            styleableListAttrsIndex12 = 12,
            styleableCardAttrsIndex4 = 4,
            styleableCompoundAttrsIndex35 = 35,
            styleableViewAttrsIndex17 = 17,
            styleableSwitchAttrsIndex6 = 6,
            styleableListAttrsIndex15 = 15,
            styleableCardAttrsIndex5 = 5,
            styleableCalendarAttrsIndex0 = 0,
            styleableMaterialAttrsIndex0 = 0,
            styleableCompoundAttrsIndex36 = 36,
            styleableListAttrsIndex16 = 16,
            styleableCardAttrsIndex6 = 6,
            styleableCalendarAttrsIndex1 = 1,
            styleableMaterialAttrsIndex1 = 1,
            styleableCompoundAttrsIndex37 = 37,
            styleableToolbarAttrsIndex3 = 3,
            styleablePairAttrsIndex0 = 0,
            styleableCardAttrsIndex7 = 7,
            styleableCalendarAttrsIndex2 = 2,
            styleableMaterialAttrsIndex2 = 2,
            styleableCompoundAttrsIndex38 = 38,
            styleablePairAttrsIndex1 = 1,
            styleableCheckAttrsIndex0 = 0,
            styleableCardAttrsIndex8 = 8,
            styleableCalendarAttrsIndex3 = 3,
            styleableMaterialAttrsIndex3 = 3,
            styleableCompoundAttrsIndex39 = 39,
            styleableThemeAttrsIndex0 = 0,
            styleableCardAttrsIndex9 = 9,
            styleableCalendarAttrsIndex4 = 4,
            styleableMaterialAttrsIndex4 = 4,
            styleableCompoundAttrsIndex40 = 40,
            styleableThemeAttrsIndex1 = 1,
            styleableTripleAttrsIndex0 = 0,
            styleableImageAttrsIndex0 = 0,
            styleableCalendarAttrsIndex5 = 5,
            styleableMaterialAttrsIndex5 = 5,
            styleableCompoundAttrsIndex41 = 41,
            styleableThemeAttrsIndex2 = 2,
            styleableTripleAttrsIndex1 = 1,
            styleableImageAttrsIndex1 = 1,
            styleableChipAttrsIndex0 = 0,
            styleableCalendarAttrsIndex6 = 6,
            styleableMaterialAttrsIndex6 = 6,
            styleableCompoundAttrsIndex42 = 42,
            styleableThemeAttrsIndex3 = 3,
            styleableTripleAttrsIndex2 = 2,
            styleableChipAttrsIndex1 = 1,
            styleableCalendarAttrsIndex9 = 9,
            styleableMaterialAttrsIndex7 = 7,
            styleableCompoundAttrsIndex43 = 43,
            styleableThemeAttrsIndex4 = 4,
            styleableMenuAttrsIndex0 = 0,
            styleableChipAttrsIndex2 = 2,
            styleableCalendarAttrsIndex10 = 10,
            styleableMaterialAttrsIndex8 = 8,
            styleableCompoundAttrsIndex44 = 44,
            styleableColorAttrsIndex0 = 0,
            styleableThemeAttrsIndex5 = 5,
            styleableTabAttrsIndex0 = 0,
            styleableMenuAttrsIndex1 = 1,
            styleableChipAttrsIndex3 = 3,
            styleableMaterialAttrsIndex9 = 9,
            styleableCompoundAttrsIndex45 = 45,
            styleableColorAttrsIndex1 = 1,
            styleableThemeAttrsIndex6 = 6,
            styleableTabAttrsIndex1 = 1,
            styleableMenuAttrsIndex2 = 2,
            styleableChipAttrsIndex4 = 4,
            styleableTextInputAttrsIndex0 = 0,
            styleableMaterialAttrsIndex10 = 10,
            styleableCompoundAttrsIndex46 = 46,
            styleableColorAttrsIndex2 = 2,
            styleableThemeAttrsIndex7 = 7,
            styleableTabAttrsIndex2 = 2,
            styleableChipAttrsIndex5 = 5,
            styleableTextInputAttrsIndex1 = 1,
            styleableMaterialAttrsIndex12 = 12,
            styleableCompoundAttrsIndex47 = 47,
            styleableColorAttrsIndex3 = 3,
            styleableThemeAttrsIndex8 = 8,
            styleableTabAttrsIndex3 = 3,
            styleableDividerAttrsIndex0 = 0,
            styleableChipAttrsIndex6 = 6,
            styleableTextInputAttrsIndex2 = 2,
            styleableMaterialAttrsIndex14 = 14,
            styleableCompoundAttrsIndex48 = 48,
            styleableColorAttrsIndex4 = 4,
            styleableThemeAttrsIndex9 = 9,
            styleableTabAttrsIndex4 = 4,
            styleableChipAttrsIndex10 = 10,
            styleableTextInputAttrsIndex3 = 3,
            styleableCompoundAttrsIndex49 = 49,
            styleableColorAttrsIndex5 = 5,
            styleableThemeAttrsIndex10 = 10,
            styleableTabAttrsIndex5 = 5,
            styleableFrameAttrsIndex0 = 0,
            styleableChipAttrsIndex11 = 11,
            styleableTextInputAttrsIndex4 = 4,
            styleableSurfaceAttrsIndex0 = 0,
            styleableCompoundAttrsIndex50 = 50,
            styleableColorAttrsIndex6 = 6,
            styleableThemeAttrsIndex11 = 11,
            styleableTabAttrsIndex6 = 6,
            styleableFrameAttrsIndex1 = 1,
            styleableTextInputAttrsIndex5 = 5,
            styleableCompoundAttrsIndex51 = 51,
            styleableColorAttrsIndex7 = 7,
            styleableThemeAttrsIndex12 = 12,
            styleableTabAttrsIndex7 = 7,
            styleableFrameAttrsIndex2 = 2,
            styleableScrollAttrsIndex0 = 0,
            styleableTextInputAttrsIndex6 = 6,
            styleableCompoundAttrsIndex0 = 0,
            styleableCompoundAttrsIndex52 = 52,
            styleableThemeAttrsIndex13 = 13,
            styleableTabAttrsIndex8 = 8,
            styleableFrameAttrsIndex3 = 3,
            styleableScrollAttrsIndex1 = 1,
            styleableTextInputAttrsIndex7 = 7,
            styleableCompoundAttrsIndex1 = 1,
            styleableCompoundAttrsIndex53 = 53,
            styleableSpinnerAttrsIndex0 = 0,
            styleableThemeAttrsIndex14 = 14,
            styleableTabAttrsIndex9 = 9,
            styleableFrameAttrsIndex4 = 4,
            styleableCompoundAttrsIndex2 = 2,
            styleableCompoundAttrsIndex54 = 54,
            styleableSpinnerAttrsIndex1 = 1,
            styleableThemeAttrsIndex15 = 15,
            styleableTabAttrsIndex10 = 10,
            styleableFrameAttrsIndex5 = 5,
            styleableSearchAttrsIndex0 = 0,
            styleableBadgeAttrsIndex0 = 0,
            styleableCompoundAttrsIndex3 = 3,
            styleableCompoundAttrsIndex57 = 57,
            styleableSpinnerAttrsIndex2 = 2,
            styleableThemeAttrsIndex16 = 16,
            styleableTabAttrsIndex11 = 11,
            styleableFrameAttrsIndex6 = 6,
            styleableSearchAttrsIndex1 = 1,
            styleableCompoundAttrsIndex4 = 4,
            styleableCompoundAttrsIndex58 = 58,
            styleableThemeAttrsIndex17 = 17,
            styleableTabAttrsIndex12 = 12,
            styleableFrameAttrsIndex7 = 7,
            styleableStateAttrsIndex0 = 0,
            styleableCompoundAttrsIndex5 = 5,
            styleableCompoundAttrsIndex59 = 59,
            styleableTextAttrsIndex0 = 0,
            styleableThemeAttrsIndex18 = 18,
            styleableTabAttrsIndex13 = 13,
            styleableFrameAttrsIndex8 = 8,
            styleableSheetAttrsIndex0 = 0,
            styleableStateAttrsIndex1 = 1,
            styleableCompoundAttrsIndex6 = 6,
            styleableCompoundAttrsIndex60 = 60,
            styleableTextAttrsIndex1 = 1,
            styleableThemeAttrsIndex19 = 19,
            styleableTabAttrsIndex14 = 14,
            styleableFrameAttrsIndex9 = 9,
            styleableSheetAttrsIndex1 = 1,
            styleableStateAttrsIndex2 = 2,
            styleableCompoundAttrsIndex7 = 7,
            styleableCompoundAttrsIndex61 = 61,
            styleableTextAttrsIndex2 = 2,
            styleableThemeAttrsIndex20 = 20,
            styleableTabAttrsIndex15 = 15,
            styleableFrameAttrsIndex10 = 10,
            styleableCompoundAttrsIndex8 = 8,
            styleableCompoundAttrsIndex62 = 62,
            styleableTextAttrsIndex3 = 3,
            styleableThemeAttrsIndex21 = 21,
            styleableTabAttrsIndex16 = 16,
            styleableFrameAttrsIndex11 = 11,
            styleableNavAttrsIndex0 = 0,
            styleableMotionAttrsIndex0 = 0,
            styleableCompoundAttrsIndex9 = 9,
            styleableCompoundAttrsIndex63 = 63,
            styleableTextAttrsIndex4 = 4,
            styleableThemeAttrsIndex22 = 22,
            styleableTabAttrsIndex17 = 17,
            styleableFrameAttrsIndex12 = 12,
            styleableNavAttrsIndex1 = 1,
            styleableMotionAttrsIndex1 = 1,
            styleableCompoundAttrsIndex10 = 10,
            styleableCompoundAttrsIndex64 = 64,
            styleableTextAttrsIndex5 = 5,
            styleableThemeAttrsIndex23 = 23,
            styleableTabAttrsIndex18 = 18,
            styleableFrameAttrsIndex13 = 13,
            styleableNavAttrsIndex2 = 2,
            styleableMotionAttrsIndex2 = 2,
            styleableCompoundAttrsIndex11 = 11,
            styleableTextAttrsIndex6 = 6,
            styleableThemeAttrsIndex24 = 24,
            styleableTabAttrsIndex19 = 19,
            styleableFrameAttrsIndex14 = 14,
            styleableMotionAttrsIndex3 = 3,
            styleableCompoundAttrsIndex12 = 12,
            styleableLinkAttrsIndex0 = 0,
            styleableTextAttrsIndex7 = 7,
            styleableThemeAttrsIndex25 = 25,
            styleableTabAttrsIndex20 = 20,
            styleableFrameAttrsIndex15 = 15,
            styleableAppBarAttrsIndex0 = 0,
            styleableMotionAttrsIndex4 = 4,
            styleableCompoundAttrsIndex13 = 13,
            styleableLinkAttrsIndex1 = 1,
            styleableTextAttrsIndex8 = 8,
            styleableThemeAttrsIndex26 = 26,
            styleableTabAttrsIndex21 = 21,
            styleableFrameAttrsIndex16 = 16,
            styleableAppBarAttrsIndex1 = 1,
            styleableMotionAttrsIndex5 = 5,
            styleableCompoundAttrsIndex14 = 14,
            styleableLinkAttrsIndex2 = 2,
            styleableTextAttrsIndex9 = 9,
            styleableThemeAttrsIndex27 = 27,
            styleableTabAttrsIndex22 = 22,
            styleableFrameAttrsIndex19 = 19,
            styleableAppBarAttrsIndex2 = 2,
            styleableMotionAttrsIndex6 = 6,
            styleableCompoundAttrsIndex15 = 15,
            styleableTextAttrsIndex10 = 10,
            styleableThemeAttrsIndex28 = 28,
            styleableFrameAttrsIndex20 = 20,
            styleableMotionAttrsIndex7 = 7,
            styleableCompoundAttrsIndex16 = 16,
            styleableTextAttrsIndex11 = 11,
            styleableThemeAttrsIndex29 = 29,
            styleableRatingAttrsIndex0 = 0,
            styleableDrawerAttrsIndex0 = 0,
            styleableMotionAttrsIndex8 = 8,
            styleableCompoundAttrsIndex17 = 17;

    /**
     * Eight ids at positions 0 to 7, each named by styleableColorAttrsIndex0 through 7. Like every
     * array here, its values ascend, so a new id goes in its sorted slot and shifts the positions
     * after it. Its first value, 16842964, also opens styleableFrameAttrs.
     */
    public static final int[] styleableColorAttrs = {
            16842964, 16843919, 16844096, 2130903483, 2130903514, 2130903773, 2130903774, 2130904091
    };
    /**
     * Three ids reached through styleableSpinnerAttrsIndex0 to 2; styleableSpinnerAttrsIndex2
     * returns 2130903769, the last element.
     */
    public static final int[] styleableSpinnerAttrs = {
            2130903767, 2130903768, 2130903769
    };
    /**
     * Twelve ids with a constant for every position 0 to 11; styleableTextAttrsIndex10 reads
     * 2130904293 and Index11 reads the last value, 2130904294.
     */
    public static final int[] styleableTextAttrs = {
            2130903109, 2130903119, 2130903120, 2130903122, 2130903123, 2130903124, 2130903616, 2130903617,
            2130903856, 2130903920, 2130904293, 2130904294
    };
    /**
     * Nineteen ids. The first three values occupy positions 0 to 2, so styleableViewAttrsIndex3
     * already lands on 2130903117, which sits at position 1 of styleableListAttrs and position 4
     * of styleableTextInputAttrs.
     */
    public static final int[] styleableViewAttrs = {
            16843039, 16843040, 16843840, 2130903117, 2130903132, 2130903133, 2130903134, 2130903135,
            2130903136, 2130903138, 2130903139, 2130903140, 2130903595, 2130903932, 2130903934, 2130903935,
            2130903938, 2130904026, 2130904029
    };
    /**
     * Thirteen ids, of which only position 3 has a constant, styleableToolbarAttrsIndex3, reading
     * 2130903249. The last five values here also appear in styleableCalendarAttrs, but at
     * different positions there.
     */
    public static final int[] styleableToolbarAttrs = {
            16843071, 16843072, 2130903248, 2130903249, 2130903250, 2130903252, 2130903253, 2130903254,
            2130903390, 2130903391, 2130903393, 2130903394, 2130903396
    };
    /**
     * Forty-two ids read through styleableThemeAttrsIndex constants. Positions 36 to 39 hold
     * 2130904004, 2130904026, 2130904029 and 2130904039, the same four values that sit at
     * positions 12 to 15 of styleableListAttrs, so the indices differ between the arrays.
     */
    public static final int[] styleableThemeAttrs = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903273, 2130903274,
            2130903277, 2130903278, 2130903280, 2130903281, 2130903282, 2130903284, 2130903285, 2130903286,
            2130903287, 2130903288, 2130903289, 2130903290, 2130903295, 2130903296, 2130903297, 2130903299,
            2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903497,
            2130903607, 2130903620, 2130903624, 2130904004, 2130904026, 2130904029, 2130904039, 2130904201,
            2130904216
    };
    /**
     * Seven ids with constants 0 to 6. Positions 4 and 6 hold 2130904023 and 2130904046, which are
     * positions 1 and 2 of styleablePopupAttrs, so the two groups share values but not indices.
     */
    public static final int[] styleableSwitchAttrs = {
            2130903272, 2130903291, 2130903292, 2130903293, 2130904023, 2130904045, 2130904046
    };
    /**
     * Two ids; styleablePairAttrsIndex0 reads 2130903310 and Index1 reads 2130903313.
     */
    public static final int[] styleablePairAttrs = {
            2130903310, 2130903313
    };
    /**
     * Three ids. Its middle value, 2130903844, is also the only entry of styleableFabAttrs, where
     * it sits at position 0 instead of 1.
     */
    public static final int[] styleableTripleAttrs = {
            2130903311, 2130903844, 2130904024
    };
    /**
     * Twenty-three ids with a constant for each position 0 to 22. styleableTabAttrsIndex22 reads
     * the last element, 2130904256, so appending a value needs no renumbering, but inserting one
     * earlier does.
     */
    public static final int[] styleableTabAttrs = {
            2130903325, 2130903326, 2130903327, 2130903397, 2130903517, 2130903518, 2130903519, 2130903520,
            2130903521, 2130903522, 2130903523, 2130903524, 2130903531, 2130903591, 2130903860, 2130904014,
            2130904016, 2130904092, 2130904242, 2130904244, 2130904245, 2130904252, 2130904256
    };
    /**
     * Two ids; styleableRatingAttrsIndex0 and Index1 read 2130903697 and 2130903698.
     */
    public static final int[] styleableRatingAttrs = {
            2130903697, 2130903698
    };
    /**
     * Two ids. Its first value, 2130903130, is also the single element of styleableCheckAttrs.
     */
    public static final int[] styleableButtonAttrs = {
            2130903130, 2130903131
    };
    /**
     * Seventeen ids. Constants cover positions 0 to 12 plus 15 and 16, and
     * styleableListAttrsIndex16 reads 2130904290, the last value.
     */
    public static final int[] styleableListAttrs = {
            16842766, 2130903117, 2130903118, 2130903145, 2130903483, 2130903497, 2130903537, 2130903538,
            2130903607, 2130903618, 2130903858, 2130903975, 2130904004, 2130904026, 2130904029, 2130904039,
            2130904290
    };
    /**
     * One id, read through styleableCheckAttrsIndex0; any index above 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableCheckAttrs = {
            2130903130
    };
    /**
     * Two ids; styleableImageAttrsIndex1 reads 2130903777.
     */
    public static final int[] styleableImageAttrs = {
            2130903671, 2130903777
    };
    /**
     * Three ids, each with a constant; styleableMenuAttrsIndex2 reads 2130903592.
     */
    public static final int[] styleableMenuAttrs = {
            16843017, 16843264, 2130903592
    };
    /**
     * One id, 16843296, at position 0, read through styleableDividerAttrsIndex0.
     */
    public static final int[] styleableDividerAttrs = {
            16843296
    };
    /**
     * Twenty-one ids. Constants cover positions 0 to 16 and 19 to 20, so
     * styleableFrameAttrsIndex19 reads 2130904094 and Index20 reads 2130904095, the same pair that
     * ends styleableChipAttrs and styleableCalendarAttrs.
     */
    public static final int[] styleableFrameAttrs = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903117, 2130903118, 2130903406,
            2130903483, 2130903619, 2130903621, 2130903622, 2130903623, 2130903625, 2130903626, 2130904004,
            2130904026, 2130904029, 2130904094, 2130904095
    };
    /**
     * Three ids with constants 0 to 2; styleablePopupAttrsIndex0 reads 2130903271.
     */
    public static final int[] styleablePopupAttrs = {
            2130903271, 2130904023, 2130904046
    };
    /**
     * Ten ids. Constants start at styleableGridAttrsIndex1, so position 0 (16843277) and position
     * 5 have no name, and Index6 reads 2130903987.
     */
    public static final int[] styleableGridAttrs = {
            16843277, 2130903433, 2130903434, 2130903435, 2130903436, 2130903918, 2130903987, 2130904320,
            2130904321, 2130904322
    };
    /**
     * Ten ids, each with a constant 0 to 9. Positions 0 to 3 hold the same four values as
     * positions 1 to 4 of styleableFrameAttrs.
     */
    public static final int[] styleableCardAttrs = {
            16843191, 16843192, 16843193, 16843194, 2130903652, 2130903664, 2130903665, 2130903672,
            2130903673, 2130903677
    };
    /**
     * Twelve ids. Constants cover 0 to 6 plus 10 and 11, so styleableChipAttrsIndex6 reads
     * 2130904004 and Index10 jumps to 2130904094.
     */
    public static final int[] styleableChipAttrs = {
            16843237, 2130903251, 2130903273, 2130903275, 2130903276, 2130903277, 2130904004, 2130904026,
            2130904029, 2130904087, 2130904094, 2130904095
    };
    /**
     * Two ids, 2130903179 and 2130904291, read by styleableScrollAttrsIndex0 and 1.
     */
    public static final int[] styleableScrollAttrs = {
            2130903179, 2130904291
    };
    /**
     * Holds the same two values as styleableScrollAttrs but is its own array, so changing an
     * element of one leaves the other unchanged.
     */
    public static final int[] styleableSearchAttrs = {
            2130903179, 2130904291
    };
    /**
     * Two ids, 2130904026 and 2130904029, at positions 0 and 1 here but at 37 and 38 in
     * styleableThemeAttrs.
     */
    public static final int[] styleableSheetAttrs = {
            2130904026, 2130904029
    };
    /**
     * Three ids with constants 0 to 2. Positions 1 and 2 match positions 1 and 2 of
     * styleableAppBarAttrs, while position 0 differs.
     */
    public static final int[] styleableNavAttrs = {
            16843958, 16844159, 2130903776
    };
    /**
     * Three ids. Its first value, 16842804, also opens styleableThemeAttrs and styleableLinkAttrs.
     */
    public static final int[] styleableAppBarAttrs = {
            16842804, 16844159, 2130903776
    };
    /**
     * Three ids; styleableDrawerAttrsIndex1 reads 2130904103 and Index2 reads 2130904243.
     */
    public static final int[] styleableDrawerAttrs = {
            2130903912, 2130904103, 2130904243
    };
    /**
     * One id, read through styleableFabAttrsIndex0.
     */
    public static final int[] styleableFabAttrs = {
            2130903844
    };
    /**
     * One id, 2130903137, read through styleableTooltipAttrsIndex0.
     */
    public static final int[] styleableTooltipAttrs = {
            2130903137
    };
    /**
     * Ten ids with a constant for each position 0 to 9. styleableSliderAttrsIndex5 reads
     * 2130903407, because the run of consecutive values breaks after position 4.
     */
    public static final int[] styleableSliderAttrs = {
            2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903407, 2130903408, 2130903409,
            2130903410, 2130903411
    };
    /**
     * Eleven ids. Constants cover 0 to 6 plus 9 and 10, so styleableCalendarAttrsIndex9 reads
     * 2130904094.
     */
    public static final int[] styleableCalendarAttrs = {
            2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 2130903395, 2130903396, 2130904026,
            2130904029, 2130904094, 2130904095
    };
    /**
     * Eight ids, each with a constant 0 to 7. styleableTextInputAttrsIndex6 reads 2130903483,
     * which is position 3 of styleableColorAttrs.
     */
    public static final int[] styleableTextInputAttrs = {
            16843039, 2130903077, 2130903092, 2130903114, 2130903117, 2130903118, 2130903483, 2130903854
    };
    /**
     * One id, 2130904291, the same value found at position 1 of styleableScrollAttrs and
     * styleableSearchAttrs.
     */
    public static final int[] styleableBadgeAttrs = {
            2130904291
    };
    /**
     * Three ids with constants 0 to 2. styleableStateAttrsIndex2 reads 16843087, which is also
     * position 5 of styleableThemeAttrs.
     */
    public static final int[] styleableStateAttrs = {
            16842754, 16842994, 16843087
    };
    /**
     * Twenty-six ids, with a constant for every position 0 to 25. Values run consecutively up to
     * position 21, so styleableMotionAttrsIndex22 reads 2130904145 and Index23 reads 2130904147.
     */
    public static final int[] styleableMotionAttrs = {
            2130904122, 2130904123, 2130904124, 2130904125, 2130904126, 2130904127, 2130904128, 2130904129,
            2130904130, 2130904131, 2130904132, 2130904133, 2130904134, 2130904135, 2130904136, 2130904137,
            2130904138, 2130904139, 2130904140, 2130904141, 2130904142, 2130904143, 2130904145, 2130904147,
            2130904148, 2130904149
    };
    /**
     * Sixteen ids. Constants cover 0 to 10 plus 12 and 14, so styleableMaterialAttrsIndex12 reads
     * 2130903580 and Index14 reads 2130904156.
     */
    public static final int[] styleableMaterialAttrs = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903580, 2130903589, 2130904156, 2130904211
    };
    /**
     * One id, read through styleableSurfaceAttrsIndex0.
     */
    public static final int[] styleableSurfaceAttrs = {
            2130904206
    };
    /**
     * The longest array here. Constants reach styleableCompoundAttrsIndex64, the last element
     * 2130904115, and skip positions 55 and 56, which hold 2130904026 and 2130904029.
     */
    public static final int[] styleableCompoundAttrs = {
            16842766, 16842906, 16843039, 16843071, 16843088, 2130903152, 2130903153, 2130903154, 2130903155,
            2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903412,
            2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903489, 2130903490, 2130903491,
            2130903492, 2130903493, 2130903494, 2130903500, 2130903501, 2130903503, 2130903504, 2130903505,
            2130903509, 2130903510, 2130903516, 2130903602, 2130903603, 2130903604, 2130903605, 2130903610,
            2130903611, 2130903612, 2130903613, 2130903942, 2130903943, 2130903944, 2130903945, 2130903946,
            2130903957, 2130903958, 2130903959, 2130903971, 2130903972, 2130903973, 2130904026, 2130904029,
            2130904078, 2130904079, 2130904080, 2130904081, 2130904082, 2130904113, 2130904114, 2130904115
    };
    /**
     * Three ids, each with a constant 0 to 2; styleableLinkAttrsIndex1 and Index2 read 2130903495
     * and 2130903496.
     */
    public static final int[] styleableLinkAttrs = {
            16842804, 2130903495, 2130903496
    };

}
