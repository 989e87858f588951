/*
 * Makes Glide fetch GlideUrl models through the given OkHttpClient by replacing the registered
 * URL-to-InputStream loader for this application's Glide instance.
 */
package app.imaging

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import okhttp3.OkHttpClient
import java.io.InputStream

fun Application.registerOkHttpLoader(okHttpClient: OkHttpClient) {
    val factory = OkHttpUrlLoader.Factory(okHttpClient)
    Glide
        .get(this)
        .registry
        .replace(GlideUrl::class.java, InputStream::class.java, factory)
}
