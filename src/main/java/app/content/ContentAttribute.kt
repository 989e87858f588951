/*
 * Maps one GraphQL response object with a type name, an icon URL and a title to and from
 * ContentAttribute: map reads the three fields from a ResponseReader and marshaller writes them
 * back, and both address the shared responseFields array by index.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class ContentAttribute(
    val __typename: String,
    val icon: String,
    val title: String
) {
    /**
     * Builds a new marshaller on every access; its indexes must stay in step with responseFields
     * and with map.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, icon)
            writer.writeString(responseFields[2], title)
        }

    companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("icon", "icon", null, false, CustomScalar.URL, null),
            ResponseField.forString("title", "title", null, false, null)
        )

        /**
         * Any null read hits a !! and throws NullPointerException, since all three fields are
         * declared non-optional.
         */
        fun map(reader: ResponseReader): ContentAttribute {
            val typename = reader.readString(responseFields[0])!!
            val icon = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
            val title = reader.readString(responseFields[2])!!
            return ContentAttribute(
                typename, icon,
                title
            )
        }
    }
}
