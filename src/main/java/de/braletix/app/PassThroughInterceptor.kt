/*
 * Forwards each request down the chain unchanged and returns the resulting response.
 */
package de.braletix.app

import okhttp3.Interceptor
import okhttp3.Response

internal class PassThroughInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        return chain.proceed(originRequest)
    }
}
