/*
 * Returns the value cached in the current slot of the given d1.i_2. It creates and stores a new
 * FragmentPasswordResetBinding only when that slot holds the d1.i_2.a.a() sentinel. It follows the
 * same open, read, store and close call order as ScrollStateKt.rememberScrollState.
 */
package app.lazy;

public final class ItemStateKt {

    public static final FragmentPasswordResetBinding rememberItemState(d1.i_2 providableCompositionLocal, int n) {
        providableCompositionLocal.e(-1458691983);
        providableCompositionLocal.e(-3687241);
        Object value = providableCompositionLocal.f();
        if (value == d1.i_2.a.a()) {
            value = new FragmentPasswordResetBinding();
            providableCompositionLocal.F(value);
        }
        providableCompositionLocal.J();
        FragmentPasswordResetBinding itemState = (FragmentPasswordResetBinding) value;
        providableCompositionLocal.J();
        return itemState;
    }
}
