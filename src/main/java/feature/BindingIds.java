package feature;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingIds {

    public static final int _all = BR._all;
    public static final int viewModel = BR.viewModel;
}
