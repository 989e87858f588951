/*
 * Extensions that bind a floor and a listener to the floor button; a null floor is ignored and a
 * null listener clears the listener.
 */
package fab.expert

import de.braletix.app.style.ui.fab.FloorFloatingActionButton
import de.braletix.app.style.ui.fab.FloorLevel

fun FloorFloatingActionButton.bindCurrentFloor(floor: FloorLevel?): Unit? {
  return floor?.let { setCurrentFloor(it) }
}

fun FloorFloatingActionButton.bindListener(listener: FloorChangeListener?) {
  this.listener = listener
}
