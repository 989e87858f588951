/*
 * Callbacks for an expandable FAB; onDismiss defaults to doing nothing.
 */
package fab.expert

import de.braletix.app.style.ui.fab.FabType

interface ExpandableFabListener {

  fun onCallClick()

  fun onAction(action: FabType)

  fun onDismiss() {
  }
}
