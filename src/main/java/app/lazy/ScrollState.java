/*
 * Holds layout constraints and an optional ScrollListener, and forwards scroll requests to that
 * listener. The constraints start at a minimum of zero and a maximum of Infinity on both axes.
 * Only setConstraints changes them. Each request method returns Unit.INSTANCE when a listener
 * received the call and null when none is set, so a caller can tell whether the request was
 * delivered.
 */
package app.lazy;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import kotlin.Unit;

public final class ScrollState {

    public interface ScrollListener {
        void scrollToItem(int index);
        void scrollBy(int distance);
    }

    private ScrollListener listener;
    private long constraints = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);

    public final long getConstraints() {
        return constraints;
    }

    public final Unit requestScrollToItem(int index) {
        // The listener is read into a local once, so the null check and the forwarded call use the
        // same listener.
        ScrollListener scrollListener = this.listener;
        Unit unit;
        if (scrollListener == null) {
            unit = null;
        } else {
            scrollListener.scrollToItem(index);
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public final Unit requestScrollBy(int distance) {
        ScrollListener scrollListener = this.listener;
        Unit unit;
        if (scrollListener == null) {
            unit = null;
        } else {
            scrollListener.scrollBy(distance);
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public final void setConstraints(long value) {
        this.constraints = value;
    }

    public final void setListener(ScrollListener scrollListener) {
        this.listener = scrollListener;
    }
}
