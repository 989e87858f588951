package app.loyalty

import cg.f_2
import cg.s_2
import cg.v_2
import java.lang.reflect.ParameterizedType

class StoreIdsConverter {
    private val moshi: s_2 = s_2.a_2().b()
    private val listType: ParameterizedType =
        v_2.j(MutableList::class.java, String::class.java)
    private val adapter: f_2<List<String>> = moshi.d(listType)


    fun encodeStoreIds(storeIds: List<String>): String {
        return adapter.i(storeIds)
    }

    fun decodeStoreIds(storeIds: String): List<String>? {
        return adapter.c(storeIds)
    }
}
