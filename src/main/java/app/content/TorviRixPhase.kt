/*
 * Reads and writes a phase record made of a typename, a title, a numeric progress and a
 * description. read and marshaller walk fields by the same indices. All four fields are required,
 * and each is forced non-null when read.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class TorviRixPhase(
    val __typename: String,
    val phaseTitle: String,
    val progress: Double,
    val description: String,
) {
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], phaseTitle)
            // Written with writeDouble to match the forDouble entry at fields[2].
            writer.writeDouble(fields[2], progress)
            writer.writeString(fields[3], description)
        }

    companion object TorviRixPhaseParser {
        /**
         * fields[1] aliases the schema field title under the response key phaseTitle, so the JSON
         * carries "phaseTitle" while the query selects title.
         */
        val fields = arrayOf(
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "phaseTitle", fieldName = "title", arguments = null, optional = false, conditions = null),
            ResponseField.forDouble(responseName = "progress", fieldName = "progress", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "description", fieldName = "description", arguments = null, optional = false, conditions = null)
        )

        fun read(reader: ResponseReader): TorviRixPhase {
            val typename = reader.readString(fields[0])!!
            val phaseTitle = reader.readString(fields[1])!!
            // readDouble yields a nullable Double. The !! unwraps it for the non-null progress
            // property and throws if the value is absent.
            val progress = reader.readDouble(fields[2])!!
            val description = reader.readString(fields[3])!!
            return TorviRixPhase(typename, phaseTitle, progress, description)
        }
    }
}
