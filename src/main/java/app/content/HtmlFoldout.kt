/*
 * Holds a GraphQL response object with a type name, an optional title, an optional HTML preview
 * and a required HTML body, and converts it both ways between Apollo's reader and writer and
 * Kotlin values. The companion's FIELDS array is the shared schema. map reads and marshaller
 * writes the same four entries by the same index, so both must stay in step with it. Equality and
 * hashing cover all four properties.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar

class HtmlFoldout(
        val typename: String,
        val title: String?,
        val preview: String?,
        val body: String
) {
    /**
     * Writes the fields in FIELDS order. Preview and body go through writeCustom because their
     * descriptors are built with forCustomType and the HTMLTEXT scalar, which is why the casts to
     * CustomTypeField hold.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(FIELDS[0], typename)
            writer.writeString(FIELDS[1], title)
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, preview)
            writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, body)
        }
    }
    companion object Mapper {
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forCustomType("preview", "preview", null, true, CustomScalar.HTMLTEXT, null),
          ResponseField.forCustomType("body", "body", null, false, CustomScalar.HTMLTEXT, null)
        )
        /**
         * Builds an instance from the reader. The !! on typename and body throws
         * NullPointerException if the response lacks these non-optional fields, while title and
         * preview may stay null.
         */
        fun map(reader: ResponseReader): HtmlFoldout {
            val typename = reader.readString(FIELDS[0])!!
            val title = reader.readString(FIELDS[1])
            val preview: String? = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)
            val body: String = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
            return HtmlFoldout(
              typename = typename,
              title = title,
              preview = preview,
              body = body
            )
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlFoldout) return false
        if (typename != other.typename) return false
        if (title != other.title) return false
        if (preview != other.preview) return false
        if (body != other.body) return false
        return true
    }
    /**
     * Example: typename "a" (hash 97), null title and preview, and body "a" give 97, then 3007,
     * then 93217, then 2889824.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (preview?.hashCode() ?: 0)
        result = 31 * result + (body.hashCode())
        return result
    }
    override fun toString(): String =
      "HtmlFoldout(__typename=$typename, title=$title, preview=$preview, body=$body)"
}
