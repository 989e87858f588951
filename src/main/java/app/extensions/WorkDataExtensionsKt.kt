/*
 * Reads string values from WorkManager Data and logs an error when the key is missing; arrays fall
 * back to empty, strings to null.
 */
package app.extensions

import androidx.work.Data
import timber.log.Timber

fun Data.getStringArrayOrEmpty(key: String): Array<String> =
    getStringArray(key) ?: {
        Timber.e("$key not found")
        arrayOf<String>()
    }.invoke()

fun Data.getStringOrNull(key: String): String? =
    getString(key) ?: {
        Timber.e("$key not found")
        null
    }.invoke()
