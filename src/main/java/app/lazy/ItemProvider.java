package app.lazy;

import kotlin.Unit;

import java.util.Map;
import kotlin.jvm.functions.Function2;

/**
 * getKeyToIndexMap lets callers look up an item's index from its key.
 */
public interface ItemProvider {

    Object getKey(int index);

    Map<Object, Integer> getKeyToIndexMap();

    Function2<d1.i_2, Integer, Unit> getItemContent(int index);

    int getItemCount();
}
