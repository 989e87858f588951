/*
 * Indexed item source: an item count, and for each index a key and composable content, plus a map
 * from key to index.
 */
package app.lazy;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.Map;
import kotlin.jvm.functions.Function2;

public interface ItemProvider {

    Object getKey(int index);

    Map<Object, Integer> getKeyToIndexMap();

    Function2<Composer, Integer, Unit> getItemContent(int index);

    int getItemCount();
}
