/*
 * An ItemProvider with zero items, shared as a single instance. It reports a count of zero. Every
 * per-index key or content lookup and the key map throw IllegalStateException. Callers must
 * therefore check getItemCount before asking for keys, content or the map.
 */
package app.lazy;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.Map;
import kotlin.jvm.functions.Function2;

final class EmptyItemProvider implements ItemProvider {

    private static final int EMPTY_SIZE = 0;
    public static final EmptyItemProvider INSTANCE = new EmptyItemProvider();

    private EmptyItemProvider() {
    }

    @Override
    public Object getKey(int index) {
        throw new IllegalStateException("No items".toString());
    }

    @Override
    public Map<Object, Integer> getKeyToIndexMap() {
        throw new IllegalStateException("No items".toString());
    }

    @Override
    public Function2<Composer, Integer, Unit> getItemContent(int index) {
        throw new IllegalStateException("No items".toString());
    }

    @Override
    public int getItemCount() {
        return EMPTY_SIZE;
    }
}
