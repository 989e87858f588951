/*
 * Maps one GraphQL response object to a FullscreenImageContentHeader and writes it back out. The
 * companion's fields array is the one schema used in both directions: map reads entries by index
 * and marshaller writes the same indices. The array order, the constructor order and both index
 * sequences must therefore stay aligned. Two entries are URL custom scalars carried as String.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class FullscreenImageContentHeader(
  val __typename: String,
  val fullscreenImage: String,
  val fullscreenImageTitle: String?,
  val fullscreenImageSubtitle: String?,
  val fullscreenImageDescription: String?,
  val fullscreenImageBottomImage: String?,
  val fullscreenImageBottomDescription: String?
) {
  companion object Mapper {
    /**
     * Each entry's first name is the response key and the second is the server field, so the title
     * arrives under "fullscreenImageTitle" although the server field is "title". The false flag
     * marks __typename and image as required.
     */
    val fields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("fullscreenImage", "image", null, false, CustomScalar.URL, null),
      ResponseField.forString("fullscreenImageTitle", "title", null, true, null),
      ResponseField.forString("fullscreenImageSubtitle", "subtitle", null, true, null),
      ResponseField.forString("fullscreenImageDescription", "description", null, true, null),
      ResponseField.forCustomType("fullscreenImageBottomImage", "bottomImage", null, true, CustomScalar.URL, null),
      ResponseField.forString("fullscreenImageBottomDescription", "bottomDescription", null, true, null)
    )

    fun map(reader: ResponseReader): FullscreenImageContentHeader {
      // Required fields are asserted with !!, so a missing __typename or image throws instead of
      // producing a header.
      val typename = reader.readString(fields[0])!!
      val image = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(fields[2])
      val subtitle = reader.readString(fields[3])
      val description = reader.readString(fields[4])
      // The cast is needed because the array is typed as plain ResponseField, and the optional
      // bottom image stays null when absent.
      val bottomImage = reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)
      val bottomDescription = reader.readString(fields[6])
      return FullscreenImageContentHeader(typename, image, title, subtitle, description, bottomImage, bottomDescription)
    }
  }

  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke({ writer -> writer.writeString(fields[0], __typename)
    writer.writeCustom(fields[1] as ResponseField.CustomTypeField, fullscreenImage)
    writer.writeString(fields[2], fullscreenImageTitle)
    writer.writeString(fields[3], fullscreenImageSubtitle)
    writer.writeString(fields[4], fullscreenImageDescription)
    writer.writeCustom(fields[5] as ResponseField.CustomTypeField, fullscreenImageBottomImage)
    writer.writeString(fields[6], fullscreenImageBottomDescription)
    })
  }
}
