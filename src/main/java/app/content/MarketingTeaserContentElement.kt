/*
 * Converts a GraphQL marketing teaser object to and from MarketingTeaserContentElement and its
 * nested tracking data. Mapper.map reads each value from a ResponseReader by its position in
 * FIELDS. The marshaller writes the same values back with the same descriptors, so both depend on
 * one shared index order. ID and URL values go through custom-scalar reads and writes typed as
 * String. The nested TrackingData keeps its own __typename and hands the rest of its fields to a
 * Fragments wrapper, which reads and writes a separately defined TrackingData fragment.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename and aspectRatio are non-null, and every other property is null when the response
 * omits it.
 */
data class MarketingTeaserContentElement(
  val __typename: String,
  val closableId: String?,
  val marketingTeaserTitle: String?,
  val description: String?,
  val marketingTeaserImage: String?,
  val aspectRatio: Double,
  val target: String?,
  val descriptionTarget: String?,
  val trackingData: TrackingData?
) {
  /**
   * A missing trackingData is written as a null object, because the safe call yields no
   * marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, closableId)
    writer.writeString(FIELDS[2], marketingTeaserTitle)
    writer.writeString(FIELDS[3], description)
    writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, marketingTeaserImage)
    writer.writeDouble(FIELDS[5], aspectRatio)
    writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, target)
    writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, descriptionTarget)
    writer.writeObject(FIELDS[8], trackingData?.marshaller())
  }

  companion object Mapper {
    /**
     * map and toMarshaller address these entries by index 0 to 8. Entries built with ResponseField.forCustomType are
     * cast to ResponseField.CustomTypeField at their index, so reordering them breaks both methods at runtime.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null
      ),
      ResponseField.forCustomType(
        "closableId",
        "closableId",
        null,
        true,
        CustomScalar.ID,
        null
      ),
      ResponseField.forString(
        "marketingTeaserTitle",
        "title",
        null,
        true,
        null
      ),
      ResponseField.forString(
        "description",
        "description",
        null,
        true,
        null
      ),
      ResponseField.forCustomType(
        "marketingTeaserImage",
        "image",
        null,
        true,
        CustomScalar.URL,
        null
      ),
      ResponseField.forDouble(
        "aspectRatio",
        "aspectRatio",
        null,
        false,
        null
      ),
      ResponseField.forCustomType(
        "target",
        "target",
        null,
        true,
        CustomScalar.URL,
        null
      ),
      ResponseField.forCustomType(
        "descriptionTarget",
        "descriptionTarget",
        null,
        true,
        CustomScalar.URL,
        null
      ),
      ResponseField.forObject(
        "trackingData",
        "trackingData",
        null,
        true,
        null
      )
    )

    fun map(reader: ResponseReader): MarketingTeaserContentElement {
      val __typename = reader.readString(FIELDS[0])!!
      val closableId = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)
      // FIELDS[2] reads the response key title but stores it as marketingTeaserTitle, and
      // FIELDS[4] reads image into marketingTeaserImage in the same way.
      val marketingTeaserTitle = reader.readString(FIELDS[2])
      val description = reader.readString(FIELDS[3])
      val marketingTeaserImage = reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField)
      // aspectRatio has a non-null descriptor, so the !! throws if the response carries no value
      // for it.
      val aspectRatio = reader.readDouble(FIELDS[5])!!
      val target = reader.readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField)
      val descriptionTarget = reader.readCustomType<String>(FIELDS[7] as ResponseField.CustomTypeField)
      // If the nested object is null, the reader yields null and trackingData stays null instead
      // of being parsed.
      val trackingData = reader.readObject(FIELDS[8]) { reader: ResponseReader ->
        TrackingData.map(reader)
      }

      return MarketingTeaserContentElement(
        __typename = __typename,
        closableId = closableId,
        marketingTeaserTitle = marketingTeaserTitle,
        description = description,
        marketingTeaserImage = marketingTeaserImage,
        aspectRatio = aspectRatio,
        target = target,
        descriptionTarget = descriptionTarget,
        trackingData = trackingData
      )
    }
  }

  /**
   * Nested tracking object whose fields beyond __typename are carried by Fragments rather than
   * read here directly.
   */
  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment writes into this same writer, so its fields sit beside __typename in one
      // object rather than one level deeper.
      fragments.marshaller().marshal(writer)
    }

    companion object Mapper {
      private val FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      fun map(reader: ResponseReader): TrackingData {
        val __typename = reader.readString(FIELDS[0])!!
        // Fragments.map gets the same reader as this object, so the fragment reads its fields at
        // the same level as __typename.
        val fragments = Fragments.map(reader)
        return TrackingData(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Wraps the TrackingData fragment imported under the alias TrackingDataFragment, which is
     * distinct from the enclosing nested TrackingData class.
     */
    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(trackingData.marshaller())
      }

      companion object Mapper {
        private val FIELDS = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        fun map(reader: ResponseReader): Fragments {
          // readFragment parses TrackingDataFragment through the __typename fragment descriptor,
          // and the !! throws if the reader returns no fragment.
          val trackingData = reader.readFragment(FIELDS[0]) { reader: ResponseReader ->
            TrackingDataFragment.map(reader)
          }!!

          return Fragments(
            trackingData = trackingData
          )
        }
      }
    }
  }
}
