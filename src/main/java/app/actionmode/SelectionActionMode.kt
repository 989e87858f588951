/*
 * Holds the selection bounds and the optional copy, paste, cut and select-all handlers behind a
 * text-selection action mode. populateMenu adds one item for each non-null handler, and
 * handleItemClick maps the clicked item id back to that handler. Both methods must therefore keep
 * ids 0 to 3 in step.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

class SelectionActionMode(
  var rect: Rect = Rect.Zero,
  var copyAction: (() -> Unit)? = null,
  var pasteAction: (() -> Unit)? = null,
  var cutAction: (() -> Unit)? = null,
  var selectAllAction: (() -> Unit)? = null,
) {
  fun handleItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
    // item must not be null. An id outside 0..3 returns false and leaves the mode open.
    when (item!!.itemId) {
      0 -> copyAction?.invoke()
      1 -> pasteAction?.invoke()
      2 -> cutAction?.invoke()
      3 -> selectAllAction?.invoke()
      else -> return false
    }
    mode?.finish()
    return true
  }

  @Suppress("MemberVisibilityCanBePrivate")
  fun onDestroy() {
  }

  fun populateMenu(mode: ActionMode?, menu: Menu?): Boolean {
    requireNotNull(menu)
    requireNotNull(mode)
    copyAction?.let { menu.add(0, 0, 0, android.R.string.copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM) }
    pasteAction?.let { menu.add(0, 1, 1, android.R.string.paste).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM) }
    cutAction?.let { menu.add(0, 2, 2, android.R.string.cut).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM) }
    selectAllAction?.let { menu.add(0, 3, 3, android.R.string.selectAll).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM) }
    return true
  }

  @Suppress("MemberVisibilityCanBePrivate")
  fun canPrepare(): Boolean {
    // Returning false tells the platform that the menu needs no update after it is created.
    return false
  }
}
