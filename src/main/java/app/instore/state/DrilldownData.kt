/*
 * Pairs a wrapped title with the list of store sections under it.
 */
package app.instore.state

import app.content.StoreSection
import app.text.TextWrapper

data class DrilldownData(
    val title: TextWrapper,
    val sections: List<StoreSection>,
)
