/*
 * Maps an OkHttp response to an HttpErrorEvent with its status code and "METHOD | full URL"
 * endpoint text.
 */
package app.errors

import analytics.event.HttpErrorEvent
import okhttp3.Response

class ErrorInfoMapper {

    fun toInfo(response: Response): HttpErrorEvent {
        return HttpErrorEvent(
            code = response.code,
            endpoint = "${response.request.method} | ${response.request.url}"
        )
    }

}
