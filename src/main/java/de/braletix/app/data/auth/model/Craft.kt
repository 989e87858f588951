package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import cg.Json
import cg.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Craft(
    @Json(name = "name") val name: String
)
