/*
 * Describes one map floor's view: chosen aisles, highlighted aisles, arrow flag.
 */
package app.map.model

data class MapSetup(
    val floor: Int,
    val aisleSelected: List<Int> = listOf(),
    val aisleHighlighted: List<Int> = listOf(),
    val showArrow: Boolean = true
)
