/*
 * Twelve month-label string resource ids, one per month, declared in alphabetical order of their
 * keys rather than in calendar order. The keys DEZ and MAI follow the resource names month_dez and
 * month_mai.
 */
package app.resources;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources screens.
 */
public final class MonthLabels {

    public static final int APR = R.string.month_apr;
    public static final int AUG = R.string.month_aug;
    public static final int DEZ = R.string.month_dez;
    public static final int FEB = R.string.month_feb;
    public static final int JAN = R.string.month_jan;
    public static final int JUL = R.string.month_jul;
    public static final int JUN = R.string.month_jun;
    public static final int MAI = R.string.month_mai;
    public static final int MAR = R.string.month_mar;
    public static final int NOV = R.string.month_nov;
    public static final int OCT = R.string.month_oct;
    public static final int SEP = R.string.month_sep;

    private MonthLabels() {
    }
}
