/*
 * Adapts a position-taking Source to Kotlin's no-argument Function0: the position is fixed at
 * construction and handed to resolve on every invoke, and the Unit it returns becomes the result.
 */
package app.lazy.factory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 调用时把固定的位置交给来源
 * Hands a fixed position to the source when invoked.
 */
public final class PositionedInvoker implements Function0 {

    public interface Source {

        Unit resolve(int position);
    }

    final Source source;

    final int position;

    public PositionedInvoker(Source source, int position) {
        this.source = source;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        return source.resolve(position);
    }
}
