/*
 * Reads a GraphQL response object holding a title, an HTML-text description and an optional styled
 * link into immutable Kotlin values, and writes those values back out. Reading starts at the
 * companion map, which reads each field by its position in fields. For a present link it calls
 * Link.map, which reads the type name and then passes the same reader to Fragments.map to parse
 * the StyledLink fragment. Writing mirrors this through nested marshallers, so the index order of
 * each fields array must match both the read and the write calls.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class PendingLegitimationInfo(
  val __typename: String = "PendingLegitimationInfo",
  val title: String,
  val description: String,
  val link: Link?
) {
  /**
   * Writes the four values in fields order; when link is null, writeObject receives null instead
   * of a nested marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(PendingLegitimationInfo.fields[0], __typename)
    it.writeString(PendingLegitimationInfo.fields[1], title)
    // The description is an HTMLTEXT custom scalar, so its field is cast to CustomTypeField to go
    // through the custom-type path; the cast holds because fields[2] is built with forCustomType.
    it.writeCustom(PendingLegitimationInfo.fields[2] as ResponseField.CustomTypeField, description)
    it.writeObject(PendingLegitimationInfo.fields[3], link?.marshaller())
  }

  data class Link(
    val __typename: String = "StyledLink",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(PendingLegitimationInfo.Link.fields[0], __typename)
      // The fragment content goes into the same writer as the link's own type name, not into a
      // separate nested object.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val styledLink: StyledLink
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(styledLink.marshaller)
      }

      companion object {
        val fields = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The non-null assertion means a response without the StyledLink fragment throws a
         * NullPointerException instead of producing an empty Fragments.
         */
        fun map(reader: ResponseReader): Fragments {
          // fields
          val styledLink = reader.readFragment(fields[0]) { StyledLink.read(it) }!!
          // return
          return Fragments(
            styledLink = styledLink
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
       * The "StyledLink" default only applies when a Link is constructed directly; here the type
       * name always comes from the response.
       */
      fun map(reader: ResponseReader): Link {
        // fields
        val __typename = reader.readString(fields[0])!!
        // the fragment is read from the same object as the link itself
        val fragments = Fragments.map(reader)

        // return
        return Link(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    val fields = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("description", "description", null, false, CustomScalar.HTMLTEXT, null),
      ResponseField.forObject("link", "link", null, true, null)
    )

    /**
     * The type name, title and description are asserted non-null, so a response missing any of
     * them throws. Only link may be absent, and then link stays null.
     */
    fun map(reader: ResponseReader): PendingLegitimationInfo {
      // fields
      val __typename = reader.readString(fields[0])!!
      val title = reader.readString(fields[1])!!
      val description = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
      val link = reader.readObject(fields[3]) { Link.map(it) }

      // return
      return PendingLegitimationInfo(
        __typename = __typename,
        title = title,
        description = description,
        link = link
      )
    }
  }
}
