package app.callback;

import android.view.View;

/**
 * The click listener a data binding sets on a view: it hands the click on to the binding
 * together with the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class OnClickCallback implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final View.OnClickListener target;

    public OnClickCallback(Listener listener, int sourceId) {
        target = view -> listener.onClick(sourceId, view);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
