/*
 * Thin pass-through that forwards page requests to the remote source.
 */
package app.legal2

import app.core.result.Result as Result2

class LegalRepository(private val remote: LegalRemoteSource) {
    suspend fun fetchHtml(path: String): Result2<String> = remote.fetchHtml(path)
}
