package app.stock

import de.braletix.app.data.graphql.type.FillLevel
import ui.R

/** Text colour of a stock line by its fill level; none for an unknown level. */
object FillLevelMapper {
    fun toTextColor(fillLevel: FillLevel): Int? = when (fillLevel) {
        FillLevel.HIGH -> R.color.green
        FillLevel.LOW -> R.color.orange
        FillLevel.EMPTY -> R.color.red
        FillLevel.UNKNOWN__ -> null
    }
}
