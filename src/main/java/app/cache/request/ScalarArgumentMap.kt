package app.cache.request

import fd0.f_2
import n7.q_2
import n7.r
import n7.s_2
import json.h_2
import json.j_2

/**
 * Collects written fields by name so they can be serialized as one JSON object; a later put for
 * the same name replaces the earlier value.
 */
class ScalarArgumentMap(private val scalarTypeAdapters: s_2) : ResponseWriter {
    private val values = mutableMapOf<String, Any?>()

    /**
     * Serializes the collected values as a JSON object nested under the "data" key.
     */
    fun toJson(operationName: String): String {
        val buffer = f_2()
        // `use` closes the writer even when writing throws, and the buffer is only read after the
        // writer is closed.
        h_2.E.a(buffer).use { jsonWriter ->
            jsonWriter.F0(operationName)
            jsonWriter.b()
            jsonWriter.T("data")
            j_2.a(values, jsonWriter)
            jsonWriter.k()
        }
        return buffer.s1()
    }

    override fun putString(field: q_2, value: String?) {
        values[field.e()] = value
    }

    override fun putBoolean(field: q_2, value: Boolean?) {
        values[field.e()] = value
    }

    override fun putDouble(field: q_2, value: Double?) {
        values[field.e()] = value
    }

    override fun putInt(field: q_2, value: Int?) {
        values[field.e()] = value
    }

    /**
     * A null value is stored directly, so no adapter lookup happens for it.
     */
    override fun putCustom(field: q_2.d_2, value: Any?) {
        if (value == null) {
            values[field.e()] = null
        } else {
            val encoder = scalarTypeAdapters.a(field.g())
            val jsonEncodedValue = encoder.a(value)
            values[field.e()] = jsonEncodedValue.a
        }
    }

    override fun putObject(field: q_2, marshaller: Marshaller?) {
        if (marshaller == null) {
            values[field.e()] = null
        } else {
            // A nested object gets its own map that shares the same adapters, and the resulting
            // map is stored as this field's value.
            val objectArgumentMap = ScalarArgumentMap(scalarTypeAdapters)
            marshaller.marshal(objectArgumentMap)
            values[field.e()] = objectArgumentMap.values
        }
    }

    override fun <T> putList(
        field: q_2,
        list: List<T?>?,
        listWriter: ResponseWriter.ListWriter<T?>,
    ) {
        if (list == null) {
            values[field.e()] = null
        } else {
            val internalListWriter = ListValueWriter(scalarTypeAdapters)
            listWriter.write(list, internalListWriter)
            values[field.e()] = internalListWriter.values
        }
    }

    /**
     * Unlike putObject, this writes the marshaller's fields into this same map, so names it shares
     * with existing fields overwrite them.
     */
    override fun putAll(marshaller: Marshaller?) {
        marshaller?.marshal(this)
    }

    private class ListValueWriter(private val scalarTypeAdapters: s_2) :
        ResponseWriter.ListItemWriter {
        val values = ArrayList<Any?>()

        override fun writeString(value: String?) {
            values += value
        }

        override fun writeScalar(scalarType: r, value: Any?) {
            if (value == null) {
                values += null
            } else {
                val encoder = scalarTypeAdapters.a(scalarType)
                val jsonEncodedValue = encoder.a(value)
                values += jsonEncodedValue.a
            }
        }

        override fun <T> writeList(
            list: List<T?>?,
            listWriter: ResponseWriter.ListWriter<T?>,
        ) {
            if (list == null) {
                values += null
            } else {
                val internalListWriter = ListValueWriter(scalarTypeAdapters)
                listWriter.write(list, internalListWriter)
                // `add` keeps the inner list as one element, whereas `+=` with a list would append
                // its items one by one and flatten the nesting.
                values.add(internalListWriter.values)
            }
        }

        override fun writeObject(marshaller: Marshaller?) {
            if (marshaller == null) {
                values += null
            } else {
                val objectArgumentMap = ScalarArgumentMap(scalarTypeAdapters)
                marshaller.marshal(objectArgumentMap)
                values += objectArgumentMap.values
            }
        }
    }
}
