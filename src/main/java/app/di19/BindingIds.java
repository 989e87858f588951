package app.di19;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class BindingIds {

    public static final int item = BR.item;
}
