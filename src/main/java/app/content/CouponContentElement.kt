/*
 * Converts a GraphQL coupon response object to and from Apollo's `ResponseReader` and
 * `ResponseWriter`. The `FIELDS` table gives each property its response key, schema field name,
 * nullability and custom scalar type. `map` reads the entries by index and `marshaller` writes
 * them by the same index, so the table, the constructor arguments and both methods must stay in
 * step. Tracking data is nested in two layers. `TrackingData` reads its type name and then hands
 * the same reader to `Fragments`, which builds the shared top-level tracking fragment through its
 * `Mapper`.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar
import app.content.TrackingData as CouponTrackingData

data class CouponContentElement(
  val __typename: String,
  val couponImage: String?,
  val imageTitle: String?,
  val title: String,
  val couponSubtitle: String?,
  val validUntil: String,
  val target: String?,
  val trackingData: TrackingData?
) {
  /**
   * Produces a fresh marshaller over this instance's values. Writing it emits the eight fields in
   * `FIELDS` order.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(FIELDS[0], __typename)
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, couponImage)
      writer.writeString(FIELDS[2], imageTitle)
      writer.writeString(FIELDS[3], title)
      writer.writeString(FIELDS[4], couponSubtitle)
      writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, validUntil)
      writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, target)
      // When `trackingData` is null, the safe call passes a null marshaller, so the field is
      // written as null.
      writer.writeObject(FIELDS[7], trackingData?.marshaller())
    }
  }

  companion object {
    /**
     * Index n is used by both `map` and `marshaller` for the nth constructor argument. The first
     * name is the response key and the second the schema field, so `couponImage` and
     * `couponSubtitle` are aliases of `image` and `subtitle`. The boolean marks the field as
     * optional.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
	ResponseField.forString("__typename", "__typename", null, false, null),
	ResponseField.forCustomType("couponImage", "image", null, true, CustomScalar.URL, null),
	ResponseField.forString("imageTitle", "imageTitle", null, true, null),
	ResponseField.forString("title", "title", null, false, null),
	ResponseField.forString("couponSubtitle", "subtitle", null, true, null),
	ResponseField.forCustomType("validUntil", "validUntil", null, false, CustomScalar.OFFSETDATETIME, null),
	ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
	ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    /**
     * Fields declared non-optional (`__typename`, `title`, `validUntil`) are unwrapped with `!!`,
     * so a response missing one throws instead of building a partial element. Custom scalars are
     * read as `String` through the reader's adapter for the given `CustomScalar`.
     */
    fun map(reader: ResponseReader): CouponContentElement {
      return CouponContentElement(
	reader.readString(FIELDS[0])!!,
	reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField),
	reader.readString(FIELDS[2]),
	reader.readString(FIELDS[3])!!,
	reader.readString(FIELDS[4]),
	reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField)!!,
	reader.readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField),
	reader.readObject(FIELDS[7]) { reader -> TrackingData.map(reader) }
      )
    }
  }

  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
	writer.writeString(FIELDS[0], __typename)
	// The fragment's fields are written into the same writer, not a nested object, because they
	// belong to the `trackingData` object itself.
	fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
	  ResponseField.forString("__typename", "__typename", null, false, null),
	  ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TrackingData {
	return TrackingData(
	    reader.readString(FIELDS[0])!!,
	    Fragments.map(reader)
	)
      }
    }

    /**
     * Holds the top-level tracking fragment, imported under the alias `CouponTrackingData` because
     * this nested class shadows the name `TrackingData`.
     */
    data class Fragments(
	val trackingData: CouponTrackingData
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
	override fun marshal(writer: ResponseWriter) {
	  writer.writeFragment(trackingData.marshaller())
	}
      }

      companion object {
	private val FIELDS: Array<ResponseField> = arrayOf(
	    ResponseField.forFragment("__typename", "__typename", null)
	)

	fun map(reader: ResponseReader): Fragments {
	  return Fragments(
	      reader.readFragment(FIELDS[0], CouponTrackingData.Mapper::map)!!
	  )
	}
      }
    }
  }
}
