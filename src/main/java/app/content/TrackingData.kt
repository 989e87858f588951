/*
 * Converts a TrackingData GraphQL object, which holds a list of key/value Parameter objects,
 * between response readers and writers. TrackingData.map reads the list and hands each element to
 * Parameter.Mapper.map. Its marshaller mirrors this by writing each element with that Parameter's
 * own marshaller. Each class indexes its own fields array, so a change to field order must be made
 * in the array, map and marshaller together.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.AnalyticsEventType

data class TrackingData(
  val __typename: String,
  val parameters: List<Parameter>
) {
  companion object Mapper {
    val fields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("parameters", "parameters", null, false, null)
    )

    fun map(reader: ResponseReader): TrackingData {
      val typename = reader.readString(fields[0])!!
      // readList yields a nullable list of nullable items, so the outer !! and the per-item !!
      // throw on a missing list or a null element, and parameters never holds nulls.
      val parameters = reader.readList(fields[1], { reader ->
        reader.readObject({ reader ->
          Parameter.Mapper.map(reader)
        })
      })!!.map { it!! }
      return TrackingData(typename, parameters)
    }
  }

  data class Parameter(
    val __typename: String,
    val key: String,
    val value: String,
    val type: AnalyticsEventType
  ) {
    companion object Mapper {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("key", "key", null, false, null),
          ResponseField.forString("value", "value", null, false, null),
          ResponseField.forEnum("type", "type", null, false, null)
      )

      fun map(reader: ResponseReader): Parameter {
        val typename = reader.readString(fields[0])!!
        val key = reader.readString(fields[1])!!
        val value = reader.readString(fields[2])!!
        // The enum arrives as a raw string and is converted with fromRawValue, and marshaller
        // writes type.rawValue back as a string.
        val type = AnalyticsEventType.Companion.fromRawValue(reader.readString(fields[3])!!)
        return Parameter(typename, key, value, type)
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke({ writer -> writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], key)
        writer.writeString(fields[2], value)
        writer.writeString(fields[3], type.rawValue)})
    }

  }

  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke({ writer -> writer.writeString(fields[0], __typename)
      // The callback writes no items when it is handed a null list.
      writer.writeList(fields[1], parameters, { list: List<Parameter>?, listItemWriter: ResponseWriter.ListItemWriter ->
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
      })
    })
  }

}
