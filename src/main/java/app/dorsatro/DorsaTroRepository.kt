/*
 * Passes status checks straight to the remote source, adding no caching or mapping.
 */
package app.dorsatro

import app.core.result.Result as Result2

/*
Repository implementierung
 */
class DorsaTroRepository(
    private val remote: DorsaTroRemoteSource
) {

    suspend fun checkStatus(statusUrl: String): Result2<Unit> {
        return remote.checkStatus(statusUrl)
    }

}
