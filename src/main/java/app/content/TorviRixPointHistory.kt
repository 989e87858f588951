/*
 * Converts a GraphQL point-history response into Kotlin data classes and writes it back out. Each
 * class has a marshaller that writes its properties through a ResponseFieldMarshaller, and a
 * companion parser that reads them from a ResponseReader. Both sides index the same private fields
 * array, so the array order must match the write and read order. Parsing runs top-down: the
 * history reads each purchase, and each purchase reads its state object and its attribute list.
 * Marshalling mirrors this by nesting each child's marshaller as an object.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TorviRixPointHistory(
    val __typename: String,
    val historyTitle: String,
    val purchases: List<Purchase>
    ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], historyTitle)
        // The lambda gets a nullable list, and the safe call skips writing when it is null; each
        // purchase is written as a nested object through its own marshaller.
        writer.writeList(fields[2], purchases) { list, listItemWriter ->
            list?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
    }

    data class State(
        val __typename: String,
        val stateTitle: String,
        val isReturned: Boolean
        ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], stateTitle)
            writer.writeBoolean(fields[2], isReturned)
        }

        companion object StateParser {
            /**
             * Every entry passes false as the optional flag, matching the non-null assertions in
             * parse. The stateTitle response key is an alias for the schema field title.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("stateTitle", "title", null, false, null),
                ResponseField.forBoolean("isReturned", "isReturned", null, false, null)
            )

            /**
             * If the reader returns null for any of the three fields, the assertion throws a
             * NullPointerException instead of building a partial State.
             */
            fun parse(reader: ResponseReader): State = reader.run {
                State(
                    __typename = readString(fields[0])!!,
                    stateTitle = readString(fields[1])!!,
                    isReturned = readBoolean(fields[2])!!
                )
            }
        }
    }

    data class Attribute(
        val __typename: String,
        val icon: String,
        val attributeTitle: String
        ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // The cast is needed because writeCustom takes a CustomTypeField. It succeeds only
            // while index 1 stays the forCustomType URL entry; reordering the array would make it
            // throw ClassCastException.
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, icon)
            writer.writeString(fields[2], attributeTitle)
        }

        companion object AttributeParser {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("icon", "icon", null, false, CustomScalar.URL, null),
                ResponseField.forString("attributeTitle", "title", null, false, null)
            )

            fun parse(reader: ResponseReader): Attribute = reader.run {
                Attribute(
                    __typename = readString(fields[0])!!,
                    icon = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                    attributeTitle = readString(fields[2])!!
                )
            }
        }
    }

    data class Purchase(
        val __typename: String,
        val points: Int,
        val target: String?,
        val state: State,
        val attributes: List<Attribute>
        ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeInt(fields[1], points)
            // Target is the only optional field here (optional flag true), so a null value is
            // passed straight to writeCustom.
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, target)
            writer.writeObject(fields[3], state.marshaller())
            writer.writeList(fields[4], attributes) { list, listItemWriter ->
                list?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object PurchaseParser {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("points", "points", null, false, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
                ResponseField.forObject("state", "state", null, false, null),
                ResponseField.forList("attributes", "attributes", null, false, null)
            )

            fun parse(reader: ResponseReader): Purchase = reader.run {
                // Target is read without an assertion, so a missing value becomes null. The
                // attribute list is checked twice: the outer assertion rejects a null list and the
                // map rejects any null item.
                Purchase(
                    __typename = readString(fields[0])!!,
                    points = readInt(fields[1])!!,
                    target = readCustomType(fields[2] as ResponseField.CustomTypeField),
                    state = readObject(fields[3]) { reader ->
                        State.parse(reader)
                    }!!,
                    attributes = readList(fields[4]) { listItemReader ->
                        listItemReader.readObject {
                            Attribute.parse(it)
                        }
                    }!!.map { it!! }
                )
            }
        }
    }

    /**
     * The top-level parser reads the history's own fields and delegates each list element to the
     * Purchase parser.
     */
    companion object TorviRixPointHistoryParser {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("historyTitle", "title", null, false, null),
            ResponseField.forList("purchases", "purchases", null, false, null)
        )

        /**
         * For example, a response with two purchases, each carrying one attribute, gives a history
         * whose purchases list holds two Purchase objects, each with a State and a one-element
         * attributes list.
         */
        fun parse(reader: ResponseReader): TorviRixPointHistory = reader.run {
            TorviRixPointHistory(
                __typename = readString(fields[0])!!,
                historyTitle = readString(fields[1])!!,
                purchases = readList(fields[2]) { listItemReader ->
                    listItemReader.readObject {
                        // A null purchase item or a null list fails the later assertions, so the
                        // whole parse throws rather than dropping entries.
                        Purchase.parse(it)
                    }
                }!!.map { it!! }
            )
        }
    }
}
