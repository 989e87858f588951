/*
 * Maps a request state to its value string, and parses a string back by enum name; unknown names
 * throw IllegalArgumentException.
 */
package app.state

import app.request.Request

class RequestStateConverter {
    fun convertToString(requestState: Request.RequestState): String {
        return requestState.value
    }

    fun parseRequestState(value: String): Request.RequestState {
        return Request.RequestState.valueOf(value)
    }
}
