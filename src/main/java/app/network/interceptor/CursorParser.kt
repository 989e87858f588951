/*
 * Pulls a cursor string out of a JSON response body. parseCursor returns null for blank input,
 * extractCursor reads the top-level object into a map, and findCursor searches that map depth
 * first for the first string stored under the key "cursor", in the map's key order.
 */
package app.network.interceptor

import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader
import okio.Buffer

class CursorParser {

    fun parseCursor(body: String): String? {
        if (body.isBlank()) {
            return null
        }
        return extractCursor(body)
    }

    private fun extractCursor(json: String): String? {
        BufferedSourceJsonReader(Buffer().writeUtf8(json)).use { reader ->
            reader.beginObject()
            // If the reader yields no map, an empty one is searched, so the result is null.
            val jsonObject = ResponseJsonStreamReader(reader).toMap() ?: emptyMap()
            reader.endObject()
            return findCursor("cursor", jsonObject)
        }
    }

    private fun findCursor(key: String, jsonStructure: Map<String, Any?>): String? {
        // depth-first search for a string value stored under the given key
        for (jsonKey in jsonStructure.keys) {
            val result = when (jsonStructure[jsonKey]) {
                is String -> {
                    if (key == jsonKey) {
                        jsonStructure[jsonKey] as? String
                    } else {
                        null
                    }
                }
                is Map<*, *> -> {
                    // Nested objects are searched recursively, but lists are skipped. For example,
                    // {"page":{"cursor":"abc"}} gives "abc", while {"items":[{"cursor":"abc"}]}
                    // gives null.
                    findCursor(key, jsonStructure[jsonKey] as? Map<String, Any> ?: emptyMap())
                }
                else -> {
                    null
                }
            }
            if (result != null) {
                return result
            }
        }
        return null
    }

    companion object
}
