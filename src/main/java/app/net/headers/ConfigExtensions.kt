package app.net.headers

import okhttp3.OkHttpClient

/**
 * Returns this builder unchanged.
 *
 */
fun OkHttpClient.Builder.identity(): OkHttpClient.Builder = this
