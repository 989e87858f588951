/*
 * Maps a header text element from a GraphQL response: a required __typename and three optional
 * strings. map reads the fields in the order of responseFields, and the marshaller writes them
 * back using the same indices.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TextContentElementHeader(
        val __typename: String,
        val teaserText: String?,
        val headline: String?,
        val description: String?
) {
    /**
     * Each write uses the same index that map reads from, so a field added to responseFields needs
     * a matching read and write here.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeString(responseFields[1], teaserText)
            writer.writeString(responseFields[2], headline)
            writer.writeString(responseFields[3], description)
        }

    companion object {
        // "description" is read from the "descriptionLarge" field of the response
        private val responseFields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("teaserText", "teaserText", null, true, null),
                ResponseField.forString("headline", "headline", null, true, null),
                ResponseField.forString("description", "descriptionLarge", null, true, null)
        )

        /**
         * Only __typename uses !!, so a missing __typename throws NullPointerException. A missing
         * teaserText, headline or description becomes null.
         */
        fun map(reader: ResponseReader): TextContentElementHeader =
                TextContentElementHeader(
                        reader.readString(responseFields[0])!!,
                        reader.readString(responseFields[1]),
                        reader.readString(responseFields[2]),
                        reader.readString(responseFields[3])
                )
    }
}
