package fab.expert

import de.braletix.app.style.ui.fab.FloorLevel

/** Told when the user picks another floor on the floor button. */
interface FloorChangeListener {
    fun onFloorSelected(floor: FloorLevel)
}
