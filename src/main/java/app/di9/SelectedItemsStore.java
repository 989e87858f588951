package app.di9;

import app.awareness.AwarenessDialog;

import kotlin.Unit;

import i90.t_2;
import i90.w0_2;

import java.util.Set;

import kotlinx.coroutines.flow.f0_2;
import kotlinx.coroutines.flow.f_2;
import kotlinx.coroutines.flow.v_2;

import kotlin.coroutines.Continuation;

/**
 * Holds the current set of selected AwarenessDialog entries and exposes it as a flow.
 */
public final class SelectedItemsStore {
    private final v_2<Set<AwarenessDialog>> state = f0_2.a(w0_2.d());

    public final kotlinx.coroutines.flow.d_2<Set<AwarenessDialog>> getSelectedItems()
    {
        return f_2.c(state);
    }

    /**
     * Items already present leave the set unchanged, since a Set drops duplicates. The updated set
     * is passed on through state.a.
     */
    public final Object addItems(Set<? extends AwarenessDialog> items, Continuation<? super Unit> continuation)
    {
        v_2<Set<AwarenessDialog>> state = this.state;
        Set<AwarenessDialog> value = t_2.Z0(state.getValue());
        value.addAll(items);
        Object result = state.a(value, continuation);
        if (result == m90.b_2.d()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Removing an absent item leaves the set as it was, but the result is still passed to state.a.
     */
    public final Object removeItem(AwarenessDialog item, Continuation<? super Unit> continuation)
    {
        v_2<Set<AwarenessDialog>> state = this.state;
        Set<AwarenessDialog> value = t_2.Z0(state.getValue());
        value.remove(item);
        Object result = state.a(value, continuation);
        if (result == m90.b_2.d()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
