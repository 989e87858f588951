/*
 * Groups selection changes: PurchasedSelectionChange falls under SelectionBase, and Cleared under
 * ActionBase.
 */
package registration

sealed class SelectionChange {
  sealed class SelectionBase : SelectionChange()

  sealed class ActionBase : SelectionChange()

  data class PurchasedSelectionChange(
    val hasPurchased: Boolean
  ) : SelectionBase()

  object Cleared : ActionBase()
}
