/*
 * Bridges the platform's floating action mode callback to a shared SelectionActionMode. It
 * forwards each lifecycle call unchanged and also supplies the selection's bounds so the toolbar
 * can be placed.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallback2Adapter(
  private val callback: SelectionActionMode,
) : ActionMode.Callback2() {
  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
    return callback.handleItemClick(mode, item)
  }

  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    return callback.populateMenu(mode, menu)
  }

  override fun onDestroyActionMode(mode: ActionMode?) {
    callback.onDestroy()
  }

  override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
    // Compose Rect holds floats, and toInt truncates toward zero, so a left edge of 10.7 becomes
    // 10.
    val rect = callback.rect
    // left, top, right, bottom of the selection bounds
    outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
  }

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    return callback.canPrepare()
  }
}
