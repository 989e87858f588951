/*
 * Holds a list of Craft values in a MutableStateFlow that starts empty; clear replaces whatever is
 * stored with an empty list.
 */
package app.craft;

import de.braletix.app.data.auth.model.Craft;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CraftListStore {

    private final MutableStateFlow<List<Craft>> craftList =
            StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    public void clear() {
        craftList.setValue(CollectionsKt.emptyList());
    }
}
