package app.resources;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class SectionMapBindingIds {

    public static final int _all = BR._all;
    public static final int item = BR.item;
    public static final int viewModel = BR.viewModel;
}
