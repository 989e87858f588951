/*
 * Contract for clearing and moving focus. It has a static helper that fills in a Kotlin-style
 * default argument for clearFocus.
 */
package app.focus;

public interface FocusOwner {

    void clearFocus(boolean z);

    boolean moveFocus(int direction);

    public final class DefaultImpls {
        public static void clearFocus$default(FocusOwner focusOwner, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearFocus");
            }
            // Bit 0 of the mask i marks z as omitted, which makes it default to false. For
            // example, i=1 calls clearFocus(false), while i=0 passes z through unchanged.
            focusOwner.clearFocus((i & 1) != 0 ? false : z);
        }
    }
}
