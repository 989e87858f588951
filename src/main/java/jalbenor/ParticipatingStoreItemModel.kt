/*
 * Carries one store row's id and name and forwards its clicks to the supplied listener.
 */
package jalbenor

data class ParticipatingStoreItemModel(
    val id: String,
    val name: String,
    private val listener: Listener
) {

    interface Listener {
        fun onItemClick(item: ParticipatingStoreItemModel)
    }

    fun notifyClick() = listener.onItemClick(this)
}
