/*
 * Thin instance wrapper that passes strings to Android's Uri.encode and Uri.decode.
 */
package app.encoding

import android.net.Uri

class UriCodec {

    fun encode(value: String): String = Uri.encode(value)

    fun decode(value: String): String = Uri.decode(value)
}
