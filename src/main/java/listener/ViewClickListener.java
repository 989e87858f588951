package listener;

import android.view.View;

/**
 * The click listener a data binding sets on a view: it hands the click on to the binding
 * together with the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class ViewClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onViewClicked(int sourceId, View view);
    }

    private final ClickCallback listener;
    private final int sourceId;

    public ViewClickListener(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onViewClicked(sourceId, view);
    }
}
