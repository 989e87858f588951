/*
 * Pairs one filter chip, its selection state and its position with a click listener.
 */
package app.analytics.limits

import app.content.LandeVan

data class ChipItemModel(
    val isSelected: Boolean,
    val filterChip: LandeVan.FilterChip,
    val position: Int,
    val listener: ChipListener)
{
  interface ChipListener
  {
    fun onChipClick(item: ChipItemModel)
  }
}
