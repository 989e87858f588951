package app.di8;

/**
 * Binding-variable ids of the app's layouts, one set for every module: 0 stands for "any
 * property" (_all), the variables follow in alphabetical order.
 */
public final class BR {

    public static final int _all = 0;
    public static final int callback = 1;
    public static final int catchModel = 2;
    public static final int clickHandler = 3;
    public static final int data = 4;
    public static final int finishClickListener = 5;
    public static final int handler = 6;
    public static final int headerItem = 7;
    public static final int hint = 8;
    public static final int hintButtons = 9;
    public static final int hintView = 10;
    public static final int item = 11;
    public static final int itemModel = 12;
    public static final int model = 13;
    public static final int observable = 14;
    public static final int parentItem = 15;
    public static final int parentItemModel = 16;
    public static final int presenter = 17;
    public static final int scratchListener = 18;
    public static final int startClickListener = 19;
    public static final int startModel = 20;
    public static final int uiData = 21;
    public static final int urlClickListener = 22;
    public static final int viewModel = 23;
    // Added after the alphabetical ones: item_permission's variable.
    public static final int permissionItem = 24;
}
