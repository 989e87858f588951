/*
 * Passes each pinboard lookup by id straight to the remote source.
 */
package app.pinboard.di

class PinboardRepository(
    private val remote: PinboardRemoteSource,
) {

    suspend fun getPinboard(pinboardId: String) =
        remote.getPinboard(pinboardId)

    companion object
}
