/*
 * Holds a rewards status as its type name and an image value declared as the custom URL scalar.
 * The companion invoke builds it from a ResponseReader, and marshaller writes it back in
 * RESPONSE_FIELDS order. __typename has no default, so code that constructs it directly must pass
 * one.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import de.braletix.app.data.graphql.type.CustomScalar

data class TorviRixRewardsStatus(
  val __typename: String,
  val image: String
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast assumes the entry at index 1 is an ResponseField.CustomTypeField; any other entry there throws
      // ClassCastException when marshalling.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, image)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TorviRixRewardsStatus) return false
    if (__typename != other.__typename) return false
    if (image != other.image) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // With two fields the result is typenameHash * 31 + imageHash.
    result = 31 * result + image.hashCode()
    return result
  }

  override fun toString(): String = "TorviRixRewardsStatus(__typename=${__typename}, image=$image)"

  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("image", "image", null, false,
          CustomScalar.URL, null)
    )

    /**
     * Both fields are required, so a null from the reader for either one throws
     * NullPointerException at the !!. The image stays a plain String even though its field uses
     * the URL scalar.
     */
    operator fun invoke(reader: ResponseReader): TorviRixRewardsStatus = TorviRixRewardsStatus(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      image = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
    )
  }
}
