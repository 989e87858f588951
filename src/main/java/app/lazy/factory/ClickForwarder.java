package app.lazy.factory;

import android.view.View;

/**
 * 将点击连同固定的位置转发给处理器
 * Forwards clicks together with a fixed position to the handler.
 */
public final class ClickForwarder implements View.OnClickListener {

    public interface ClickHandler {

        void onItemClick(int position, View view);
    }

    final ClickHandler handler;

    final int position;

    public ClickForwarder(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through as is; the position is the one fixed at construction,
        // not looked up from the view.
        handler.onItemClick(position, view);
    }
}
