/*
 * Converts a GraphQL card object with a title, subtitle, image URL, link and optional tracking
 * data between Apollo's ResponseReader and ResponseWriter. Both parse and marshaller go through
 * responseFields by index, so each index must name the same field in both directions. Link and
 * TrackingData each wrap a __typename plus a Fragments holder that hands the remaining fields to
 * the shared LinkFragment and app.content.TrackingData types, read from and written to the same
 * object level.
 */
package app.content

import app.content.Link as LinkFragment
import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class BottomImageCtaCardContentElement(
  val __typename: String,
  val title: String,
  val subtitle: String,
  val image: String,
  val link: Link,
  val trackingData: TrackingData?,
) {
  /**
   * Writes the fields in responseFields index order. A null trackingData is passed to writeObject
   * as a null marshaller rather than being skipped.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(responseFields[0], __typename)
      writer.writeString(responseFields[1], title)
      writer.writeString(responseFields[2], subtitle)
      // Index 3 is declared with CustomScalar.URL, so it is cast to ResponseField.CustomTypeField here and in parse,
      // while the property stays a plain String.
      writer.writeCustom(responseFields[3] as ResponseField.CustomTypeField, image)
      writer.writeObject(responseFields[4], link.marshaller())
      writer.writeObject(responseFields[5], trackingData?.marshaller())
    }
  }

  companion object {
    /**
     * The fifth argument of each entry marks the field as optional. Only trackingData sets it to
     * true, which matches the one nullable constructor parameter.
     */
    private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("subtitle", "subtitle", null, false, null),
        ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
        ResponseField.forObject("link", "link", null, false, null),
        ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

    /**
     * Each !! throws a NullPointerException when a required field is missing from the response.
     * trackingData has no !!, so an absent object leaves it null.
     */
    fun parse(reader: ResponseReader): BottomImageCtaCardContentElement = BottomImageCtaCardContentElement(
        reader.readString(responseFields[0])!!,
        reader.readString(responseFields[1])!!,
        reader.readString(responseFields[2])!!,
        reader.readCustomType<String>(responseFields[3] as ResponseField.CustomTypeField)!!,
        reader.readObject<Link>(responseFields[4]) {
 // This lambda parameter shadows the outer reader and reads inside the nested link object, not the
 // card.
 reader ->
          Link.parse(reader)
        }!!,
        reader.readObject<TrackingData>(responseFields[5]) {
 reader ->
          TrackingData.parse(reader)
        })
  }

  /**
   * Holds the link object's __typename. Its other fields come through Fragments rather than being
   * declared here.
   */
  data class Link(
    val __typename: String,
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Fragments.parse gets this same reader, so the fragment reads its fields from the link
       * object itself and not from a deeper nesting level.
       */
      fun parse(reader: ResponseReader): Link = Link(
        reader.readString(responseFields[0])!!,
        Fragments.parse(reader))
    }

    data class Fragments(
      val link: LinkFragment,
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // writeFragment writes the fragment's own fields into the current object, alongside the
          // __typename written by Link.
          writer.writeFragment(link.marshaller())
        }
      }

      companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * Reads through a fragment entry keyed on __typename. The !! means a null result from
         * readFragment throws instead of producing a Fragments without a link.
         */
        fun parse(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<LinkFragment>(responseFields[0]) {
 reader ->
            LinkFragment.map(reader)
          }!!)
      }
    }
  }

  data class TrackingData(
    val __typename: String,
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * The fully qualified name picks this nested TrackingData, because the top-level
       * app.content.TrackingData has the same simple name.
       */
      fun parse(reader: ResponseReader): TrackingData = app.content.BottomImageCtaCardContentElement.TrackingData(
        reader.readString(responseFields[0])!!,
        Fragments.parse(reader))
    }

    data class Fragments(
      val trackingData: app.content.TrackingData,
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(trackingData.marshaller())
        }
      }

      companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        fun parse(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<app.content.TrackingData>(responseFields[0]) {
 reader ->
            app.content.TrackingData.map(reader)
          }!!)
      }
    }
  }
}
