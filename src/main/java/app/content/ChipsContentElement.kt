/*
 * Turns a GraphQL response object with an optional text header, a required list of chips and
 * optional tracking data into immutable Kotlin values, and writes those values back out through
 * marshallers. Each class keeps a private responseFields array. Its map reader and its marshaller
 * both index that array by position, so reading and writing go through the fields in the same
 * order. Nested objects are read through small reader objects that call back into the nested
 * class's map. The header and the tracking data are built from reusable fragments, not from fields
 * of their own.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class ChipsContentElement(
  val __typename: String,
  val textHeader: TextHeader?,
  /**
   * Chips that contain title, icon and ontarget link
   */
  val chipsTargetChips: List<ChipsTargetChip>,
  val trackingData: TrackingData?
) {
  /**
   * Built anew on each access. It writes the four fields in responseFields order. When the header
   * or tracking data is null, it passes a null marshaller, so that field is written as null.
   */
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller { writer ->
      writer.writeString(responseFields[0], __typename)
      writer.writeObject(responseFields[1], textHeader?.marshaller)
      writer.writeList(
          responseFields[2], chipsTargetChips,
          ChipsTargetChipListWriter::write
      )
      writer.writeObject(responseFields[3], trackingData?.marshaller)
    }

  data class TextHeader(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment marshaller write its fields into the same writer,
     * so the header stays one flat object.
     */
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        fragments.marshaller.marshal(writer)
      }

    data class Fragments(
      val textContentElementHeader: TextContentElementHeader
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer -> writer.writeFragment(textContentElementHeader.marshaller) }

      companion object {
        /**
         * This single entry only selects the fragment. readFragment hands the same reader to
         * TextContentElementHeaderReader.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
                // The double bang makes a missing header fragment throw a NullPointerException
                // instead of producing a partial header.
                val textContentElementHeader = reader.readFragment(responseFields[0],
                    TextContentElementHeaderReader)!!
                return Fragments(textContentElementHeader)
                }
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only index 0 is read here. The fragment data comes from Fragments.map on the same reader,
       * after __typename has been read.
       */
      fun map(reader: ResponseReader): TextHeader {
              val __typename = reader.readString(responseFields[0])!!
              val fragments = Fragments.map(reader)
              return TextHeader(__typename, fragments)
              }
    }
  }

  data class ChipsTargetChip(
    val __typename: String,
    val target: String?,
    val icon: String?,
    val title: String
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, target)
        writer.writeCustom(responseFields[2] as ResponseField.CustomTypeField, icon)
        writer.writeString(responseFields[3], title)
      }

    companion object {
      /**
       * The index order must stay in step with map and the marshaller. target and icon are
       * nullable URL scalars, while __typename and title are required.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("target", "target", null, true,
              CustomScalar.URL, null),
          ResponseField.forCustomType("icon", "icon", null, true,
              CustomScalar.URL, null),
          ResponseField.forString("title", "title", null, false, null)
      )

      fun map(reader: ResponseReader): ChipsTargetChip {
              val __typename = reader.readString(responseFields[0])!!
              // The URL scalar is read as a plain String, so no URL parsing or checking happens
              // here.
              val target = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)
              val icon = reader.readCustomType<String>(responseFields[2] as ResponseField.CustomTypeField)
              // A missing title throws, because the constructor needs a non-null String.
              val title = reader.readString(responseFields[3])!!
              return ChipsTargetChip(__typename, target, icon, title)
              }
    }
  }

  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        fragments.marshaller.marshal(writer)
      }

    data class Fragments(
      val trackingData: app.content.TrackingData
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer -> writer.writeFragment(trackingData.marshaller()) }

      companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
                val trackingData = reader.readFragment(responseFields[0],
                    TrackingDataFragmentReader)!!
                return Fragments(trackingData)
                }
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same shape as TextHeader.map: __typename first, then the tracking fragment from the same
       * reader via TrackingDataFragmentReader.
       */
      fun map(reader: ResponseReader): TrackingData {
              val __typename = reader.readString(responseFields[0])!!
              val fragments = Fragments.map(reader)
              return TrackingData(__typename, fragments)
              }
    }
  }

  companion object {
    /**
     * The list's response name is chipsTargetChips while its schema field is chips, so the JSON
     * key read and written is chipsTargetChips.
     */
    private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("textHeader", "textHeader", null, true, null),
        ResponseField.forList("chipsTargetChips", "chips", null, false, null),
        ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    fun map(reader: ResponseReader): ChipsContentElement {
            val __typename = reader.readString(responseFields[0])!!
            val textHeader = reader.readObject(responseFields[1], TextHeaderReader)
            // Both the list and every entry must be present, because a null list or a null item
            // throws a NullPointerException. An empty list gives an empty chipsTargetChips.
            val chipsTargetChips = reader.readList(responseFields[2], ChipsTargetChipListReader)!!.map { it!! }
            // A null trackingData field gives null here, not a TrackingData.
            val trackingData = reader.readObject(responseFields[3], ChipsTrackingDataReader)
            return ChipsContentElement(__typename, textHeader, chipsTargetChips,
            trackingData)
            }

  }
}
