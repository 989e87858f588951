/*
 * Holds one quick-entry card's icon and string resource ids and its tap action.
 */
package app.quickentry

data class QuickEntryItemModel(val drawableId: Int, val stringId: Int, val onClick: () -> Unit)
