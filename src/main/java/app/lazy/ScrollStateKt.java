/*
 * Remembers one ScrollState per call site. It opens two replaceable groups and reuses the
 * remembered value if one is present. Otherwise it creates and stores a new ScrollState, then
 * closes both groups.
 */
package app.lazy;

import androidx.compose.runtime.Composer;

public final class ScrollStateKt {

    public static final ScrollState rememberScrollState(Composer providableCompositionLocal, int n) {
        providableCompositionLocal.startReplaceableGroup(1707618476);
        providableCompositionLocal.startReplaceableGroup(-3687241);
        Object value = providableCompositionLocal.rememberedValue();
        // The Empty marker means the slot was never written. So the first composition creates the
        // state, and later ones get the same object back.
        if (value == Composer.Companion.getEmpty()) {
            value = new ScrollState();
            providableCompositionLocal.updateRememberedValue(value);
        }
        providableCompositionLocal.endReplaceableGroup();
        ScrollState scrollState = (ScrollState) value;
        providableCompositionLocal.endReplaceableGroup();
        return scrollState;
    }
}
