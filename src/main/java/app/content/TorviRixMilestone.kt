/*
 * Reads and writes a TorviRixMilestone GraphQL object through one private fields array shared by
 * map and marshaller.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TorviRixMilestone(
    val __typename: String,
    val threshold: Int,
    val milestoneTitle: String,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeInt(fields[1], threshold)
        writer.writeString(fields[2], milestoneTitle)
    }

    companion object {
        /**
         * The third entry has response name milestoneTitle and schema field title, so reading and
         * writing use the milestoneTitle key while the schema field is title.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("threshold", "threshold", null, false, null),
            ResponseField.forString("milestoneTitle", "title", null, false, null),
        )

        fun map(reader: ResponseReader): TorviRixMilestone = TorviRixMilestone(
            reader.readString(fields[0])!!,
            reader.readInt(fields[1])!!,
            reader.readString(fields[2])!!,
        )
    }
}
