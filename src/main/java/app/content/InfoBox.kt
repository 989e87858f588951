/*
 * Converts one info-box object of a GraphQL response into an InfoBox and back again. The companion
 * invoke reads each field through a ResponseReader and descends into the nested link and iconLink
 * objects. Each nested object reads its __typename and then passes the same reader to its
 * Fragments, which builds the matching app.content type. marshaller walks the same tree in the
 * same order to write it out. Every read and write looks up its field by index in a companion
 * RESPONSE_FIELDS array, so each array's order must match those indices.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

public data class InfoBox(
  public val __typename: String,
  public val color: String,
  public val image: String?,
  public val text: String,
  public val link: Link?,
  public val iconLink: IconLink
) {
  /**
   * Writes fields in RESPONSE_FIELDS order. When link is null, writeObject receives a null
   * marshaller, so link is written as null.
   */
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // color and image are custom scalars (a hex colour code and a URL) held as plain strings,
    // which is why the CustomTypeField cast is needed.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.color)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.image)
    writer.writeString(RESPONSE_FIELDS[3], this.text)
    writer.writeObject(RESPONSE_FIELDS[4], this.link?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this.iconLink.marshaller())
  }

  public data class Link(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment is written into the same writer as __typename rather than as a nested object,
      // mirroring how invoke reads it from the same reader.
      this.fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val link: app.content.Link
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.link.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a missing fragment throw a NullPointerException instead of producing a
          // Fragments with no link.
          val link = readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
            app.content.Link.map(reader)
          }!!
          return@run Fragments(
            link = link
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes this same reader to Fragments rather than a child
       * reader, so the fragment's fields come from the link object itself.
       */
      public operator fun invoke(reader: ResponseReader): Link = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(this)
        return@run Link(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  public data class IconLink(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val iconLink: app.content.IconLink
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.iconLink.marshaller)
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Follows the same pattern as Link.Fragments: the callback maps the object through
         * app.content.IconLink.map, and !! rejects a null result.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val iconLink = readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
            app.content.IconLink.map(reader)
          }!!
          return@run Fragments(
            iconLink = iconLink
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Mirrors Link.invoke: a missing __typename throws through !!, and the fragment is read from
       * the same reader.
       */
      public operator fun invoke(reader: ResponseReader): IconLink = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(this)
        return@run IconLink(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  public companion object {
    /**
     * invoke and marshaller use indices 0 to 5 directly, so reordering or inserting entries shifts
     * every lookup. The boolean argument marks a field as optional; only image and link are
     * optional.
     */
    private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("color", "color", null, false, CustomScalar.HEXCOLORCODE, null),
      ResponseField.forCustomType("image", "image", null, true, CustomScalar.URL, null),
      ResponseField.forString("text", "text", null, false, null),
      ResponseField.forObject("link", "link", null, true, null),
      ResponseField.forObject("iconLink", "iconLink", null, false, null)
    )

    /**
     * Reads fields in declaration order. On required fields, !! turns a missing value into a
     * NullPointerException, while image and link stay null when absent. For example, a response
     * whose link is null yields InfoBox(link = null), and marshaller later writes link as null.
     */
    public operator fun invoke(reader: ResponseReader): InfoBox = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val color = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val image = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val text = readString(RESPONSE_FIELDS[3])!!
      val link = readObject(RESPONSE_FIELDS[4]) { reader: ResponseReader ->
        Link(reader)
      }
      // iconLink is required, so a null object fails here even though readObject itself can return
      // null.
      val iconLink = readObject(RESPONSE_FIELDS[5]) { reader: ResponseReader ->
        IconLink(reader)
      }!!
      return@run InfoBox(
        __typename = __typename,
        color = color,
        image = image,
        text = text,
        link = link,
        iconLink = iconLink
      )
    }
  }
}
