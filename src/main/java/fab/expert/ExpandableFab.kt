/*
 * Extension that assigns the given listener to the button; passing null clears it.
 */
package fab.expert

import de.braletix.app.style.ui.fab.ExpandableFloatingActionButton

fun ExpandableFloatingActionButton.bindListener(listener: ExpandableFabListener?) {
  this.listener = listener
}
