/*
 * Converts a GraphQL feedback content element between Apollo response data and Kotlin objects.
 * Each companion `invoke` reads values through a `ResponseReader` by index into its own
 * `RESPONSE_FIELDS` array, and each `marshaller` writes them back by the same indices, so array
 * order and index use must stay aligned. The optional tracking object wraps a `Fragments` holder,
 * which hands off to the separate `TrackingData` fragment's `map` and `marshaller`.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class FeedbackContentElement (
  val __typename: String,
  val notRatedTitle: String,
  val ratedTitle: String,
  val contentId: String,
  val trackingData: TrackingData?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], notRatedTitle)
      it.writeString(RESPONSE_FIELDS[2], ratedTitle)
      // `contentId` is declared as an `ID` custom scalar, so the field must be cast to
      // `CustomTypeField` to write it, though the value is kept as a plain String.
      it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, contentId)
      // A null `trackingData` gives a null marshaller, so the nullable field at index 4 is written
      // as null.
      it.writeObject(RESPONSE_FIELDS[4], trackingData?.marshaller())
    }
  }

  data class TrackingData (
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into the same writer as `__typename`, not into a nested object.
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments (
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(trackingData.marshaller())
        }
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` makes a missing fragment throw a NullPointerException instead of building a
          // `Fragments` with no data.
          val trackingData = reader.readFragment<TrackingDataFragment>(RESPONSE_FIELDS[0]) {
            TrackingDataFragment.map(it)
          }!!
          return Fragments(trackingData)
        }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): TrackingData {
        return TrackingData(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    /**
     * The first four reads use `!!`, so a null value for any of them throws; only `trackingData`
     * may come back null.
     */
    operator fun invoke(reader: ResponseReader): FeedbackContentElement {
      return FeedbackContentElement(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readString(RESPONSE_FIELDS[2])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
        reader.readObject<TrackingData>(RESPONSE_FIELDS[4]){
          TrackingData(
            it
          )
        }
      )
    }

    /**
     * `invoke` and `marshaller` both address these entries by position, so reordering them changes
     * which value each read or write uses.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("notRatedTitle", "notRatedTitle", null, false, null),
      ResponseField.forString("ratedTitle", "ratedTitle", null, false, null),
      ResponseField.forCustomType("contentId", "contentId", null, false,
        CustomScalar.ID, null),
      ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )
  }
}
