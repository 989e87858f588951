/*
 * Converts a TorviRixGuide GraphQL object between an Apollo response and Kotlin values, using one
 * private fields array that map and marshaller index in the same order. Unlike StoreSection,
 * __typename has no default, so direct construction must pass it.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TorviRixGuide(
    val __typename: String,
    val title: String,
    val topDescription: String,
    val chipText: String,
    val bottomDescription: String,
    val image: String,
) {
    /**
     * Each write uses the fields entry at the same index that map reads. Entries 2, 4 and 5 were
     * built with ResponseField.forCustomType and a CustomScalar, so they are cast to ResponseField.CustomTypeField.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], title)
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, topDescription)
        writer.writeString(fields[3], chipText)
        writer.writeCustom(fields[4] as ResponseField.CustomTypeField, bottomDescription)
        writer.writeCustom(fields[5] as ResponseField.CustomTypeField, image)
    }

    companion object {
        /**
         * Both description fields use the HTMLTEXT custom scalar and image uses URL. Every entry
         * passes false as its optional flag, so all six are required.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forCustomType("topDescription", "topDescription", null, false, CustomScalar.HTMLTEXT, null),
            ResponseField.forString("chipText", "chipText", null, false, null),
            ResponseField.forCustomType("bottomDescription", "bottomDescription", null, false, CustomScalar.HTMLTEXT, null),
            ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
        )

        /**
         * Arguments are positional in constructor order. Each !! turns a missing field into a
         * NullPointerException, and the three custom-scalar values are read as String.
         */
        fun map(reader: ResponseReader): TorviRixGuide = TorviRixGuide(
            reader.readString(fields[0])!!,
            reader.readString(fields[1])!!,
            reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!,
            reader.readString(fields[3])!!,
            reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)!!,
        )
    }
}
