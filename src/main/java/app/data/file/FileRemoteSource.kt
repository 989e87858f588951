/*
 * Downloads a URL through QueryService, then chains the response body through flatMap into
 * StreamFileSaver.save at filePath and returns the resulting Result.
 */
package app.data.file

import app.core.result.Result
import app.data.remote.QueryService
import app.file.StreamFileSaver
import app.lifecycle.restResultBuilder
import okhttp3.ResponseBody

class FileRemoteSource(
    private val service: QueryService,
    private val writeToDisk: StreamFileSaver,
) {
    suspend fun downloadFile(url: String, filePath: String): Result<String> {
        return restResultBuilder()
            .call { service.download(url) }
            .flatMap { body -> writeToDisk.save(filePath, body) }
    }
}
