/*
 * Lists the network error cases as a sealed Failure hierarchy. Most cases are singleton objects,
 * and PollingFailed and Unknown carry data.
 */
package de.braletix.app.data.network

import app.core.result.Failure

sealed class NetworkFailure : Failure() {
    object EmptyBody : NetworkFailure()
    object Empty : NetworkFailure()
    object Forbidden : NetworkFailure()
    object Unauthorized : NetworkFailure()
    object NotFound : NetworkFailure()
    object Conflict : NetworkFailure()
    object PreconditionFailed : NetworkFailure()
    data class PollingFailed(val statusUrl: String) : NetworkFailure()
    object UnprocessableEntity : NetworkFailure()
    object ServerError : NetworkFailure()
    object UnknownHost : NetworkFailure()
    object BlockedRequest : NetworkFailure()
    data class Unknown(val message: String?) : NetworkFailure()

    /**
     * The when has no else branch, so each new subclass needs its own branch here. Empty prints
     * "EmptyFailure", Unknown includes its message, and PollingFailed leaves out its statusUrl.
     */
    override fun toString(): String {
        return when (this) {
            BlockedRequest -> "BlockedRequest"
            Conflict -> "Conflict"
            is Empty -> "EmptyFailure"
            EmptyBody -> "EmptyBody"
            Forbidden -> "Forbidden"
            NotFound -> "NotFound"
            is PollingFailed -> "PollingFailed"
            PreconditionFailed -> "PreconditionFailed"
            ServerError -> "ServerError"
            Unauthorized -> "Unauthorized"
            is Unknown -> "UnknownFailure [$message]"
            UnknownHost -> "UnknownHost"
            UnprocessableEntity -> "UnprocessableEntity"
        }
    }
}
