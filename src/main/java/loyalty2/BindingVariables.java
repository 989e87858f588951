/*
 * Aliases data-binding variable ids from BR: _all and viewModel each appear under two names, item
 * under one.
 */
package loyalty2;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingVariables {

    /**
     * BR._all is the id data binding passes when every variable of a binding may have changed.
     */
    public static final int _all = BR._all;
    public static final int ANY_FIELD = BR._all;
    public static final int item = BR.item;
    public static final int VIEW_MODEL = BR.viewModel;
    public static final int viewModel = BR.viewModel;
}
