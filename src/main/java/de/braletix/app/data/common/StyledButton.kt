/*
 * Describes a button with a title, a target URL and a colour style, read from JSON.
 */
package de.braletix.app.data.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StyledButton(
        @Json(name = "style")
        val style: Style = Style.WHITE,
        @Json(name = "title")
        val title: String,
        @Json(name = "url")
        val url: String
) {
    @Keep
    enum class Style {
        @Json(name = "orangeFilled")
        ORANGE,

        @Json(name = "orangeOutlined")
        ORANGE_OUTLINED,

        @Json(name = "blueFilled")
        BLUE,

        @Json(name = "whiteFilled")
        WHITE
    }
}
