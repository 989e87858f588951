/*
 * Converts a list of store ids to and from a JSON array string with one Moshi adapter, which each
 * instance builds once.
 */
package app.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class StoreIdsConverter {
    private val moshi: Moshi = Moshi.Builder().build()
    private val listType: ParameterizedType =
        Types.newParameterizedType(MutableList::class.java, String::class.java)
    private val adapter: JsonAdapter<List<String>> = moshi.adapter(listType)


    fun encodeStoreIds(storeIds: List<String>): String {
        return adapter.toJson(storeIds)
    }

    /**
     * Returns null for the JSON literal null; malformed JSON makes Moshi throw.
     */
    fun decodeStoreIds(storeIds: String): List<String>? {
        return adapter.fromJson(storeIds)
    }
}
