package app.extensions

import androidx.work.Data

/**
 * A missing key is logged and yields an empty array instead of null.
 */
fun Data.getStringArrayOrEmpty(key: String): Array<String> =
    getStringArray(key) ?: {
        te0.a_2.a.b("$key not found")
        arrayOf()
    }.invoke()

fun Data.getStringOrNull(key: String): String? =
    getString(key) ?: {
        te0.a_2.a.b("$key not found")
        null
    }.invoke()
