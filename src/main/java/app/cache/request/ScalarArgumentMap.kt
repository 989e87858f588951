/*
 * Collects the values that Apollo marshallers write and turns them into a JSON string. Each write
 * stores a value in a map under the field's response name. Nested objects are marshalled into a
 * child instance whose map is stored as the value, lists become lists built by ListValueWriter,
 * and custom scalars are stored after their adapter encodes them. Fragments write into the same
 * map as their parent. Once marshalling is done, toJson serializes the whole tree.
 */
package app.cache.request

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.json.JsonWriter
import com.apollographql.apollo.api.internal.json.Utils
import okio.Buffer

class ScalarArgumentMap(private val scalarTypeAdapters: ScalarTypeAdapters) : ResponseWriter {
    /**
     * mutableMapOf keeps insertion order, so JSON keys come out in write order. A second write
     * with the same response name overwrites the first.
     */
    private val values = mutableMapOf<String, Any?>()

    /**
     * Serializes the collected values as a JSON object nested under the "data" key.
     */
    fun toJson(operationName: String): String {
        val buffer = Buffer()
        // The writer is closed by use only after the object is ended, and the buffer is read after
        // that.
        JsonWriter.of(buffer).use { jsonWriter ->
            jsonWriter.indent = ""
            jsonWriter.beginObject()
            jsonWriter.name("data")
            // For example, writeString("name", "a") followed by writeInt("count", 2) produces
            // {"data":{"name":"a","count":2}}.
            Utils.writeToJson(values, jsonWriter)
            jsonWriter.endObject()
        }
        return buffer.readUtf8()
    }

    override fun writeString(field: ResponseField, value: String?) {
        values[field.responseName] = value
    }

    override fun writeBoolean(field: ResponseField, value: Boolean?) {
        values[field.responseName] = value
    }

    override fun writeDouble(field: ResponseField, value: Double?) {
        values[field.responseName] = value
    }

    override fun writeInt(field: ResponseField, value: Int?) {
        values[field.responseName] = value
    }

    override fun writeLong(field: ResponseField, value: Long?) {
        values[field.responseName] = value
    }

    override fun writeCustom(field: ResponseField.CustomTypeField, value: Any?) {
        if (value == null) {
            values[field.responseName] = null
        } else {
            // The adapter registered for the field's scalar type encodes the value, and only the
            // raw payload of the result is stored, so it serializes like any other plain value.
            val encoder = scalarTypeAdapters.adapterFor<Any>(field.scalarType())
            val jsonEncodedValue = encoder.encode(value)
            values[field.responseName] = jsonEncodedValue.value
        }
    }

    override fun writeObject(field: ResponseField, marshaller: Marshaller?) {
        if (marshaller == null) {
            values[field.responseName] = null
        } else {
            // The child shares this instance's adapters, and its whole map becomes a single nested
            // value under this field.
            val objectArgumentMap = ScalarArgumentMap(scalarTypeAdapters)
            marshaller.marshal(objectArgumentMap)
            values[field.responseName] = objectArgumentMap.values
        }
    }

    override fun <T> writeList(
        field: ResponseField,
        list: List<T>?,
        listWriter: ResponseWriter.ListWriter<T>,
    ) {
        if (list == null) {
            values[field.responseName] = null
        } else {
            val internalListWriter = ListValueWriter(scalarTypeAdapters)
            listWriter.write(list, internalListWriter)
            values[field.responseName] = internalListWriter.values
        }
    }

    /**
     * A fragment writes into this same map, so its fields sit beside the parent's fields and
     * overwrite any with the same name. A null marshaller adds no key, unlike writeObject, which
     * stores null.
     */
    override fun writeFragment(marshaller: Marshaller?) {
        marshaller?.marshal(this)
    }

    /**
     * Does the same job for list items: it appends values in order, and null items are appended
     * too, so positions are kept.
     */
    private class ListValueWriter(private val scalarTypeAdapters: ScalarTypeAdapters) :
        ResponseWriter.ListItemWriter {
        val values = ArrayList<Any?>()

        override fun writeString(value: String?) {
            values += value
        }

        override fun writeInt(value: Int?) {
            values += value
        }

        override fun writeLong(value: Long?) {
            values += value
        }

        override fun writeDouble(value: Double?) {
            values += value
        }

        override fun writeBoolean(value: Boolean?) {
            values += value
        }

        override fun writeCustom(scalarType: ScalarType, value: Any?) {
            if (value == null) {
                values += null
            } else {
                val encoder = scalarTypeAdapters.adapterFor<Any>(scalarType)
                val jsonEncodedValue = encoder.encode(value)
                values += jsonEncodedValue.value
            }
        }

        override fun <T> writeList(
            list: List<T>?,
            listWriter: ResponseWriter.ListWriter<T>,
        ) {
            if (list == null) {
                values += null
            } else {
                val internalListWriter = ListValueWriter(scalarTypeAdapters)
                listWriter.write(list, internalListWriter)
                // add is used instead of += because += with a List would append its elements one
                // by one. That would flatten [[1,2]] into [1,2].
                values.add(internalListWriter.values)
            }
        }

        override fun writeObject(marshaller: Marshaller?) {
            if (marshaller == null) {
                values += null
            } else {
                val objectArgumentMap = ScalarArgumentMap(scalarTypeAdapters)
                marshaller.marshal(objectArgumentMap)
                // A Map is not Iterable, so += appends it as one element.
                values += objectArgumentMap.values
            }
        }
    }
}
