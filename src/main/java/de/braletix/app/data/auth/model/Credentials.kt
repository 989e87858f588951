/*
 * Plain username and password pair with no JSON mapping annotations.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep

@Keep
data class Credentials(
    val username: String,
    val password: String
)
