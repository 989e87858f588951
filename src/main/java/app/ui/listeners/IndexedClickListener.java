/*
 * Click listener that passes each click, together with the fixed index given at construction, to a
 * callback.
 */
package app.ui.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexedClickCallback callback;
    final int index;

    public IndexedClickListener(IndexedClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(index, view);
    }

    /**
     * Receives the stored index and the clicked view.
     */
    public interface IndexedClickCallback {
        void onItemClick(int index, View view);
    }
}
