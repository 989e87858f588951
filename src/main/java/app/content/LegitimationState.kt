/*
 * Reads and writes a legitimation-state object as a __typename string followed by two
 * type-conditioned fragments: one for processed legitimation info and one for pending legitimation
 * info. read takes the typename and then passes the same reader to Fragments.read. marshaller
 * mirrors that order when writing, so both sides depend on the shared fields tables.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The default typename applies only when the class is built directly; read always passes the value
 * found in the response.
 */
data class LegitimationState(
    val __typename: String = "LegitimationState",
    val fragments: Fragments,
) {
    /**
     * Rebuilt on each access. It writes the typename first and then lets the fragment marshaller
     * add its fields to the same writer.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(fields[0], __typename)
            fragments.marshaller.marshal(writer)
        }

    companion object LegitimationStateParser {
        // the second entry stands for the fragments
        val fields = arrayOf(
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null)
        )

        fun read(reader: ResponseReader): LegitimationState {
            // The !! turns a missing __typename into an immediate NullPointerException.
            val typename = reader.readString(fields[0])!!
            val fragments = Fragments.read(reader)
            return LegitimationState(typename, fragments)
        }
    }

    /**
     * Holds one nullable slot per fragment. A response whose typename is ProcessedLegitimationInfo
     * can fill only the first slot.
     */
    data class Fragments(
        val processedLegitimationInfo: ProcessedLegitimationInfo?,
        val pendingLegitimationInfo: PendingLegitimationInfo?
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeFragment(processedLegitimationInfo?.marshaller())
                // An absent fragment hands writeFragment a null marshaller.
                writer.writeFragment(pendingLegitimationInfo?.marshaller())
            }

        companion object LegitimationStateFragmentsParser {
            /**
             * Both entries share the __typename key and differ only by type condition, which
             * decides which fragment matches.
             */
            val fields = arrayOf(
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("ProcessedLegitimationInfo")))
                ),
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("PendingLegitimationInfo")))
                )
            )

            fun read(reader: ResponseReader): Fragments {
                val processedLegitimationInfo = reader.readFragment(
                    field = fields[0],
                    block = { reader: ResponseReader ->
                        ProcessedLegitimationInfo.map(reader)
                    }
                )
                val pendingLegitimationInfo = reader.readFragment(
                    field = fields[1],
                    block = { reader: ResponseReader ->
                        PendingLegitimationInfo.map(reader)
                    }
                )
                // The arguments are positional, so their order must stay processed first, then
                // pending, to match the property order.
                return Fragments(processedLegitimationInfo, pendingLegitimationInfo)
            }
        }
    }
}
