/*
 * Does the same forwarding as the Callback2 adapter, but for the plain ActionMode.Callback, which
 * has no content-rect hook. Only the create, click, prepare and destroy calls reach
 * SelectionActionMode.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class ActionModeCallbackAdapter(
  private val callback: SelectionActionMode,
) : ActionMode.Callback {
  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
    return callback.handleItemClick(mode, item)
  }

  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    return callback.populateMenu(mode, menu)
  }

  override fun onDestroyActionMode(mode: ActionMode?) {
    callback.onDestroy()
  }

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    return callback.canPrepare()
  }
}
