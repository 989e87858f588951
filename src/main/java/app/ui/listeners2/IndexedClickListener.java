package app.ui.listeners2;

import android.view.View;

/**
 * Click listener bound to a fixed position. Each click passes that position and the clicked view
 * to its ItemClickCallback, so one callback can serve many items.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    final ItemClickCallback callback;
    final int position;

    public IndexedClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
