/*
 * Re-exposes the binding variable ids of app.di8.BR as constants, so code can refer to them
 * through this class. Each field equals the BR field of the same name.
 */
package di;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingVariables {

    /**
     * _all stands for every bindable property, as in a change notification that covers the whole
     * object.
     */
    public static final int _all = BR._all;
    public static final int catchModel = BR.catchModel;
    public static final int clickHandler = BR.clickHandler;
    public static final int hint = BR.hint;
    public static final int hintButtons = BR.hintButtons;
    public static final int hintView = BR.hintView;
    public static final int item = BR.item;
    public static final int itemModel = BR.itemModel;
    public static final int model = BR.model;
    public static final int scratchListener = BR.scratchListener;
    public static final int startClickListener = BR.startClickListener;
    public static final int startModel = BR.startModel;
    public static final int viewModel = BR.viewModel;
}
