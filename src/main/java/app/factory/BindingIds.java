/*
 * Re-exports six binding-variable ids from BR so that app.factory code can name them locally.
 */
package app.factory;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingIds {

    /**
     * The values follow BR: _all is 0, item 11 and viewModel 23.
     */
    public static final int _all = BR._all;
    public static final int callback = BR.callback;
    public static final int item = BR.item;
    public static final int model = BR.model;
    public static final int parentItem = BR.parentItem;
    public static final int viewModel = BR.viewModel;
}
