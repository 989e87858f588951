/*
 * Converts a GraphQL search-result element into a data class and back. Its image,
 * favorizationContentId and target are custom scalars (URL, ID, URL) carried as strings. The
 * companion map reads the seven fields by index, and for a present trackingData object calls
 * TrackingData.map. That method reads the type name and passes the same reader to Fragments.map,
 * which builds the top-level TrackingData fragment. marshaller writes the values in the same index
 * order, so the entries in fields and every read and write call must stay aligned.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class TopImageSearchElement(
  val __typename: String,
  val image: String,
  val teaserText: String?,
  val title: String,
  val favorizationContentId: String?,
  val target: String?,
  val trackingData: TrackingData?
) {
  /**
   * The nullable values teaserText, favorizationContentId, target and trackingData are passed
   * through as null. writeObject receives null when trackingData is absent.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(TopImageSearchElement.fields[0], __typename)
    // Custom scalars must be written through a CustomTypeField. The cast holds for indexes 1, 4
    // and 5 because those entries are built with forCustomType.
    it.writeCustom(TopImageSearchElement.fields[1] as ResponseField.CustomTypeField, image)
    it.writeString(TopImageSearchElement.fields[2], teaserText)
    it.writeString(TopImageSearchElement.fields[3], title)
    it.writeCustom(TopImageSearchElement.fields[4] as ResponseField.CustomTypeField, favorizationContentId)
    it.writeCustom(TopImageSearchElement.fields[5] as ResponseField.CustomTypeField, target)
    it.writeObject(TopImageSearchElement.fields[6], trackingData?.marshaller())
  }

  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(TopImageSearchElement.TrackingData.fields[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val trackingData: app.content.TrackingData
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // The fragment is written into the same writer as the nested object's type name.
        it.writeFragment(trackingData.marshaller())
      }

      companion object {
        val fields = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A missing tracking fragment fails the non-null assertion and throws.
         */
        fun map(reader: ResponseReader): Fragments {
          // fields
          val trackingData = reader.readFragment(fields[0]) { app.content.TrackingData.map(it) }!!
          // return
          return Fragments(
            trackingData = trackingData
          )
        }
      }
    }

    companion object {
      val fields = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Both the type name and the fragment are read from one reader, so they come from the same
       * response object.
       */
      fun map(reader: ResponseReader): TrackingData {
        // fields
        val __typename = reader.readString(fields[0])!!
        // the fragment is read from the same object as the tracking data itself
        val fragments = Fragments.map(reader)

        // return
        return TrackingData(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    val fields = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
      ResponseField.forString("teaserText", "teaserText", null, true, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("favorizationContentId", "favorizationContentId", null, true,
        CustomScalar.ID, null),
      ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
      ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    /**
     * Only __typename, image and title are asserted non-null. For example, a response without
     * teaserText yields teaserText = null, while one without title throws a NullPointerException.
     */
    fun map(reader: ResponseReader): TopImageSearchElement {
      // fields
      val __typename = reader.readString(fields[0])!!
      val image = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      val teaserText = reader.readString(fields[2])
      val title = reader.readString(fields[3])!!
      val favorizationContentId = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)
      val target = reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)
      // The lambda runs only when the trackingData object is present; otherwise readObject gives
      // null.
      val trackingData = reader.readObject(fields[6]) { TrackingData.map(it) }

      // return
      return TopImageSearchElement(
        __typename = __typename,
        image = image,
        teaserText = teaserText,
        title = title,
        favorizationContentId = favorizationContentId,
        target = target,
        trackingData = trackingData
      )
    }
  }
}
