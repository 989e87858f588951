/*
 * Uri helpers: rebuild through a builder block, upgrade http to https, and classify by scheme or
 * text.
 */
package app.extensions

import android.content.ContentResolver
import android.net.Uri

fun Uri.buildWith(builder: Uri.Builder.() -> Unit): Uri {
    val uriBuilder = buildUpon()
    uriBuilder.builder()
    return uriBuilder.build()
}

fun Uri.toHttpsUri(): Uri = if (scheme == "http") buildWith { scheme("https") } else this

val Uri.isContentUri get() = scheme == ContentResolver.SCHEME_CONTENT

val Uri.isFileUri get() = scheme == ContentResolver.SCHEME_FILE

val Uri.isHttpUri get() = scheme == "http"

val Uri.isImageUri: Boolean
    get() {
        val imageSuffixes = arrayOf(".jpg", ".jpeg", ".png")
        return imageSuffixes.any {
            // Suffixes compare case-insensitively, and any Uri whose text contains "image" counts
            // whatever its suffix.
            toString().endsWith(it, true) ||
                toString().contains("image")
        }
    }

val Uri.isBackendUrl: Boolean
    get() {
        // Matches only https Uris whose host begins with api or assets followed by dev, stage or
        // live.
        val regex = "^https:\\/\\/(api|assets)\\.(dev|stage|live)\\.app\\.example.*$".toRegex()
        return toString().matches(regex)
    }
