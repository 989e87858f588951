/*
 * Maps a points-status object from a GraphQL response, where all four fields are required. map
 * reads them by index from responseFields and fails if any is missing, and the marshaller writes
 * them back in the same order.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TorviRixPointStatus(
        val __typename: String,
        val isCollectionPhase: Boolean,
        val subtitle: String,
        val totalPoints: Int
) {
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeBoolean(responseFields[1], isCollectionPhase)
            writer.writeString(responseFields[2], subtitle)
            writer.writeInt(responseFields[3], totalPoints)
        }

    companion object {
        /**
         * Every entry is marked non-nullable (false), which is why map asserts each read value.
         */
        private val responseFields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isCollectionPhase", "isCollectionPhase", null, false, null),
                ResponseField.forString("subtitle", "subtitle", null, false, null),
                ResponseField.forInt("totalPoints", "totalPoints", null, false, null)
        )

        /**
         * Each !! throws NullPointerException if its field is absent or null; otherwise the
         * Boolean and Int values are unboxed into the constructor.
         */
        fun map(reader: ResponseReader): TorviRixPointStatus =
                TorviRixPointStatus(
                        reader.readString(responseFields[0])!!,
                        reader.readBoolean(responseFields[1])!!,
                        reader.readString(responseFields[2])!!,
                        reader.readInt(responseFields[3])!!
                )
    }
}
