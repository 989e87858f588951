package ids;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class VariableIds {

    public static final int all = BR._all;
    public static final int viewModel = BR.viewModel;
}
