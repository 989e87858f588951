package app.text2

import androidx.lifecycle.z_2

fun z_2<String>.toLowerTrimmed(): String {
    // When e() returns null, the result is an empty string.
    return this.e()?.let { it.trim().lowercase() } ?: ""
}
