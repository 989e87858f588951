/*
 * Converts section id lists to JSON string arrays and back with Moshi, building one list adapter
 * per instance and reusing it in both directions.
 */
package app.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

/** Converts lists of section ids to and from their JSON string form. */
class SectionIdsAdapter  {

    private val moshi: Moshi = Moshi.Builder().build()
    private val listType =
        Types.newParameterizedType(List::class.java, String::class.java)
    private val adapter: JsonAdapter<List<@JvmSuppressWildcards String>> =
        moshi.adapter(listType)

    fun decodeSectionIds(sectionIds: String): List<String>? {
        // Moshi returns null for the JSON literal null and throws on malformed input.
        return adapter.fromJson(sectionIds)
    }

    fun encodeSectionIds(sectionIds: List<String>): String {
        return adapter.toJson(sectionIds)

    }
}
