package app.di.shopping;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingIds {

    public static final int ALL = BR._all;
    public static final int item = BR.item;
    public static final int VIEW_MODEL = BR.viewModel;
}
