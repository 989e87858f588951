package progress;

import app.compose.state.ProgressItem;

public interface ProgressItemListener {

    /**
     * Reports a selected progress item together with its position.
     */
    void onItemSelected(ProgressItem item, int position);
}
