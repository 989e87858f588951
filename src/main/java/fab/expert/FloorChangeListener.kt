package fab.expert

import de.braletix.app.style.ui.fab.FloorLevel

/** Told which floor the user picked on the floor button. */
interface FloorChangeListener {
    fun onFloorSelected(floor: FloorLevel)
}
