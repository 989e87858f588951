/*
 * Turns a GraphQL response object whose concrete type is reported by __typename into a Widget, and
 * writes a Widget back out. Widget.fromResponse reads the type name first, then passes the same
 * reader to Fragments.fromResponse, which tries three parsers, each guarded by a type condition.
 * Fragments whose condition does not match are left null. Marshalling follows the same order: the
 * type name first, then each fragment's own marshaller.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Keeps the raw type name next to the parsed fragments; the type name decides which fragment
 * properties are non-null.
 */
data class Widget(
    val __typename: String,
    val fragments: Fragments,
) {
    /**
     * Writes __typename through the companion's first field before delegating, in the same order
     * fromResponse reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    /**
     * Each property is filled only when the response's type name satisfies the matching type
     * condition; otherwise it is null.
     */
    data class Fragments(
        val adviceWidget: AdviceWidget?,
        val torviRixWidget: TorviRixWidget?,
        val landeVanWidget: LandeVanWidget?
    ) {
        /**
         * A null property gives a null marshaller, so writeFragment receives null for every
         * fragment the response did not carry.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(adviceWidget?.marshaller())
            writer.writeFragment(torviRixWidget?.marshaller())
            writer.writeFragment(landeVanWidget?.marshaller())
        }

        companion object {
            /**
             * Index order is part of the contract: fromResponse reads entry 0 as AdviceWidget, 1
             * as TorviRixWidget and 2 as LandeVanWidget, so reordering here swaps which
             * type condition guards each parser.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forFragment(
                    /*__typename*/ "__typename",
                    /*__typename*/ "__typename",
                    /*conditions*/ listOf(ResponseField.Condition.typeCondition(arrayOf("AdviceWidget")))
                ),
                ResponseField.forFragment(
                    /*__typename*/ "__typename",
                    /*__typename*/ "__typename",
                    /*conditions*/ listOf(ResponseField.Condition.typeCondition(arrayOf("TorviRixWidget")))
                ),
                ResponseField.forFragment(
                    /*__typename*/ "__typename",
                    /*__typename*/ "__typename",
                    /*conditions*/ listOf(ResponseField.Condition.typeCondition(arrayOf("LandeVanWidget")))
                )
            )

            /**
             * Argument positions follow the constructor order. A __typename of "TorviRixWidget"
             * gives a non-null torviRixWidget, and the other two stay null.
             */
            fun fromResponse(reader: ResponseReader): Fragments = Fragments(
                reader.readFragment(fields[0]) { inreader -> AdviceWidget.invoke(inreader) },
                reader.readFragment(fields[1]) { inreader -> TorviRixWidget.map(inreader) },
                reader.readFragment(fields[2]) { inreader -> LandeVanWidget.map(inreader) }
            )
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            /*__typename*/ ResponseField.forString(
                /*responseName*/
                "__typename",
                /*fieldName*/
                "__typename",
                /*arguments*/
                null,
                /*optional*/
                false,
                /*conditions*/
                null
            ),
            /*__typename*/ ResponseField.forString(
                /*responseName*/
                "__typename",
                /*fieldName*/
                "__typename",
                /*arguments*/
                null,
                /*optional*/
                false,
                /*conditions*/
                null
            )
        )

        /**
         * The !! throws NullPointerException when the reader returns null for __typename, so such
         * a response fails here before any fragment is parsed.
         */
        fun fromResponse(reader: ResponseReader): Widget = Widget(
            __typename = reader.readString(fields[0])!!,
            fragments = Fragments.fromResponse(reader)
        )
    }
}
