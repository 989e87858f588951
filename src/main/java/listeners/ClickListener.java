package listeners;

import android.view.View;

/**
 * The listener a data binding sets on a view: it hands the event on to the binding together with
 * the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
