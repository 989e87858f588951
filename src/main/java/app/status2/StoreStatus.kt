/*
 * A store is either without status, or open or closed with a status text and an optional text
 * about the next change.
 */
package app.status2

sealed class StoreStatus {

    object EmptyStatus : StoreStatus()

    data class Open(
            val statusText: String,
            val nextStatusChangeText: String?,
    ) : StoreStatus()

    data class Closed(
            val statusText: String,
            val nextStatusChangeText: String?,
    ) : StoreStatus()
}
