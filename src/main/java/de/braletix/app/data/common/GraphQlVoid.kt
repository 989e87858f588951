package de.braletix.app.data.common

import com.squareup.moshi.JsonClass

/**
 * The body of an answer that is an empty JSON object.
 */
@JsonClass(generateAdapter = true)
class GraphQlVoid
