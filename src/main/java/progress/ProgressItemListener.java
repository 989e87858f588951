/*
 * Receives the selected progress item together with its position.
 */
package progress;

import progress.ViewItem.ProgressItem;

public interface ProgressItemListener {

    void onItemSelected(ProgressItem item, int position);
}
