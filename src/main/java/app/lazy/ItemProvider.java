package app.lazy;

import h90.z_2;

import java.util.Map;

/**
 * getKeyToIndexMap lets callers look up an item's index from its key.
 */
public interface ItemProvider {

    Object getKey(int index);

    Map<Object, Integer> getKeyToIndexMap();

    s90.p_2<d1.i_2, Integer, z_2> getItemContent(int index);

    int getItemCount();
}
