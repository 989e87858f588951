package app.injection2;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingVariables {

    public static final int item = BR.item;
    public static final int observable = BR.observable;
    public static final int viewModel = BR.viewModel;
}
