package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * Keys in the response can differ from the property names: historyTitle, stateTitle and
 * attributeTitle are all read from "title".
 */
data class TorviRixPointHistory(
    val __typename: String,
    val historyTitle: String,
    val purchases: List<Purchase>
    ) {
    /**
     * The list lambda writes no items when it is given a null list.
     */
    fun marshaller(): n_2 = n_2 { writer ->
        writer.e(fields[0], __typename)
        writer.e(fields[1], historyTitle)
        writer.f(fields[2], purchases) { list, listItemWriter ->
            list?.forEach { listItemWriter.e(it.marshaller()) }
        }
    }

    data class State(
        val __typename: String,
        val stateTitle: String,
        val isReturned: Boolean
        ) {
        fun marshaller(): n_2 = n_2 { writer ->
            writer.e(fields[0], __typename)
            writer.e(fields[1], stateTitle)
            writer.g(fields[2], isReturned)
        }

        companion object StateParser {
            /**
             * marshaller and parse reach these entries by index, so the order here must stay the
             * same as the order they use.
             */
            private val fields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("stateTitle", "title", null, false, null),
                q_2.a("isReturned", "isReturned", null, false, null)
            )

            /**
             * Each !! throws NullPointerException when a required value comes back null, so one
             * missing field fails the whole parse.
             */
            fun parse(reader: o_2): State = reader.run {
                State(
                    __typename = k(fields[0])!!,
                    stateTitle = k(fields[1])!!,
                    isReturned = b(fields[2])!!
                )
            }
        }
    }

    data class Attribute(
        val __typename: String,
        val icon: String,
        val attributeTitle: String
        ) {
        fun marshaller(): n_2 = n_2 { writer ->
            writer.e(fields[0], __typename)
            // The cast only holds while fields[1] is the entry built with CustomScalar.URL.
            // Reordering the array would make it throw ClassCastException.
            writer.b(fields[1] as q_2.d_2, icon)
            writer.e(fields[2], attributeTitle)
        }

        companion object AttributeParser {
            private val fields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.b("icon", "icon", null, false, CustomScalar.URL, null),
                q_2.i("attributeTitle", "title", null, false, null)
            )

            fun parse(reader: o_2): Attribute = reader.run {
                Attribute(
                    __typename = k(fields[0])!!,
                    icon = e<String>(fields[1] as q_2.d_2)!!,
                    attributeTitle = k(fields[2])!!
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
        fun marshaller(): n_2 = n_2 { writer ->
            writer.e(fields[0], __typename)
            writer.a(fields[1], points)
            // target is the only nullable property. Its descriptor passes true in the fourth slot
            // where every other one passes false, and parse reads it without !!.
            writer.b(fields[2] as q_2.d_2, target)
            writer.c(fields[3], state.marshaller())
            writer.f(fields[4], attributes) { list, listItemWriter ->
                list?.forEach { listItemWriter.e(it.marshaller()) }
            }
        }

        companion object PurchaseParser {
            private val fields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.f("points", "points", null, false, null),
                q_2.b("target", "target", null, true, CustomScalar.URL, null),
                q_2.h("state", "state", null, false, null),
                q_2.g("attributes", "attributes", null, false, null)
            )

            fun parse(reader: o_2): Purchase = reader.run {
                Purchase(
                    __typename = k(fields[0])!!,
                    points = c(fields[1])!!,
                    target = e(fields[2] as q_2.d_2),
                    state = i(fields[3]) { reader ->
                        State.parse(reader)
                    }!!,
                    attributes = j(fields[4]) { listItemReader ->
                        listItemReader.c {
                            // A null element makes the map { it!! } below throw, so one missing
                            // attribute rejects the whole purchase.
                            Attribute.parse(it)
                        }
                    }!!.map { it!! }
                )
            }
        }
    }

    companion object TorviRixPointHistoryParser {
        private val fields: Array<q_2> = arrayOf(
            q_2.i("__typename", "__typename", null, false, null),
            q_2.i("historyTitle", "title", null, false, null),
            q_2.g("purchases", "purchases", null, false, null)
        )

        fun parse(reader: o_2): TorviRixPointHistory = reader.run {
            TorviRixPointHistory(
                __typename = k(fields[0])!!,
                historyTitle = k(fields[1])!!,
                purchases = j(fields[2]) { listItemReader ->
                    listItemReader.c {
                        Purchase.parse(it)
                    }
                }!!.map { it!! }
            )
        }
    }
}
