/*
 * A device push token sent as JSON with its platform, which defaults to "android".
 */
package de.braletix.app.data.push.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PushToken(

  @Json(name = "token")
  val token: String,

  @Json(name = "platform")
  val platform: String = "android"
)
