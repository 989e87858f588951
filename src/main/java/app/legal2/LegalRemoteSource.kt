/*
 * Fetches a page by path through the service and, on success, converts the response body to a
 * String.
 */
package app.legal2

import legalapi.LegalService
import app.lifecycle.restResultBuilder
import app.core.result.Result as Result2

class LegalRemoteSource(private val service: LegalService) {
    suspend fun fetchHtml(path: String): Result2<String> =
        restResultBuilder().call{ service.fetchPage(path) }.map { it.string() }
}
