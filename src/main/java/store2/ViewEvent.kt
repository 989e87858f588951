package store2

/**
 * What the store screen asks its fragment to do: go back, call the store, show its address on a
 * map or open a link.
 */
sealed class ViewEvent {
    object Details : ViewEvent()
    data class Route(val number: String) : ViewEvent()
    data class Address(val address: String) : ViewEvent()
    data class Url(val link: String) : ViewEvent()
}
