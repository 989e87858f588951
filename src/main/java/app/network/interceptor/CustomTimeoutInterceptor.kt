/*
 * Lets a caller set per-request write and read timeouts, in milliseconds, through the
 * Custom-Write-Timeout and Custom-Read-Timeout headers; each header present replaces that timeout
 * on the chain, and both headers are removed before the request goes on.
 */
package app.network.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class CustomTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val writeTimeout = request.headers["Custom-Write-Timeout"]
        val writeChain = if (writeTimeout != null) {
            // A value that isn't an integer string makes toInt() throw NumberFormatException.
            chain.withWriteTimeout(writeTimeout.toInt(), TimeUnit.MILLISECONDS)
        } else {
            chain
        }
        val readTimeout = request.headers["Custom-Read-Timeout"]
        return (if (readTimeout != null) {
            writeChain.withReadTimeout(readTimeout.toInt(), TimeUnit.MILLISECONDS)
        } else {
            writeChain
        }).proceed(
            request.newBuilder()
                .removeHeader("Custom-Read-Timeout")
                .removeHeader("Custom-Write-Timeout").build()
        )
    }
}
