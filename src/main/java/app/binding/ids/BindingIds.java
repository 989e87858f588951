package app.binding.ids;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingIds {

    public static final int a = BR._all;
    public static final int d = BR.viewModel;
}
