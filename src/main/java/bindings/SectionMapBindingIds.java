package bindings;

import app.di8.BR;

/** Binding-variable ids, as in {@link BR}. */
public final class SectionMapBindingIds {

    public static final int item = BR.item;
}
