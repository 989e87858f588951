package app.di9;

import app.awareness.AwarenessDialog;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.Set;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.Continuation;

/**
 * Holds the current set of selected AwarenessDialog entries and exposes it as a flow.
 */
public final class SelectedItemsStore {
    private final MutableStateFlow<Set<AwarenessDialog>> state = StateFlowKt.MutableStateFlow(SetsKt.emptySet());

    public final kotlinx.coroutines.flow.Flow<Set<AwarenessDialog>> getSelectedItems()
    {
        return FlowKt.asStateFlow(state);
    }

    /**
     * Items already present leave the set unchanged, since a Set drops duplicates. The updated set
     * is passed on through state.emit.
     */
    public final Object addItems(Set<? extends AwarenessDialog> items, Continuation<? super Unit> continuation)
    {
        MutableStateFlow<Set<AwarenessDialog>> state = this.state;
        Set<AwarenessDialog> value = CollectionsKt.toMutableSet(state.getValue());
        value.addAll(items);
        Object result = state.emit(value, continuation);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Removing an absent item leaves the set as it was, but the result is still passed to state.emit.
     */
    public final Object removeItem(AwarenessDialog item, Continuation<? super Unit> continuation)
    {
        MutableStateFlow<Set<AwarenessDialog>> state = this.state;
        Set<AwarenessDialog> value = CollectionsKt.toMutableSet(state.getValue());
        value.remove(item);
        Object result = state.emit(value, continuation);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
