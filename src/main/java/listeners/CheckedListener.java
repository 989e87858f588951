package listeners;

import callbacks.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import results.CallbackResult;

/**
 * The listener a data binding sets on a view: it hands the event on to the binding together with
 * the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class CheckedListener implements Callback, Function0<Unit> {

    public interface CheckedHandler {
        CallbackResult onCallback(int sourceId);
    }

    private final CheckedHandler handler;
    private final int sourceId;

    public CheckedListener(CheckedHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onDone() {
        handler.onCallback(sourceId);
    }

    @Override
    public Unit invoke() {
        onDone();
        return Unit.INSTANCE;
    }
}
