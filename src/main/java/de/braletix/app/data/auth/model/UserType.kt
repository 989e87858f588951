/*
 * Lists the two user types, whose JSON names and toString output are both lowercase, b2b and b2c.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class UserType {
    @Json(name = "b2b")
    B2B,

    @Json(name = "b2c")
    B2C,
    ;

    override fun toString(): String = super.toString().lowercase()
}
