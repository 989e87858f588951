package app.lazy;

public final class ScrollStateKt {

    public static final ScrollState rememberScrollState(d1.i_2 providableCompositionLocal, int n) {
        providableCompositionLocal.e(1707618476);
        providableCompositionLocal.e(-3687241);
        Object value = providableCompositionLocal.f();
        // A new ScrollState is made only when the slot holds the empty marker. Later calls return
        // the stored instance.
        if (value == d1.i_2.a.a()) {
            value = new ScrollState();
            providableCompositionLocal.F(value);
        }
        providableCompositionLocal.J();
        ScrollState scrollState = (ScrollState) value;
        providableCompositionLocal.J();
        return scrollState;
    }
}
