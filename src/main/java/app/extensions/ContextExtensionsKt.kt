/*
 * Context helpers: cast the application context to ComponentCallbacks, and read an asset file into
 * a string.
 */
package app.extensions

import android.content.ComponentCallbacks
import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import timber.log.Timber

fun Context.requireComponentCallbacks(): ComponentCallbacks {
    return applicationContext as ComponentCallbacks
}

fun Context.readAssetText(filename: String): String? {
    var stream: InputStream? = null
    var result: String? = null
    try {
        stream = assets.open(filename)
        val data = stream.readBytes()
        val charset = Charset.defaultCharset()
        result = String(data, charset)
    } catch (e: IOException) {
        // On IOException the error is logged and null is returned; the finally block still closes
        // the stream if it was opened.
        Timber.e(e, "Unable to load content of asset file '$filename'")
    } finally {
        stream?.close()
    }
    return result
}
