/*
 * Store list item whose private id still takes part in equals, hashCode, toString and copy.
 */
package app.store.nav

data class StoreSelectedItemModel(
  private val id: String,
  val name: String,
  val imageUrl: String
)
