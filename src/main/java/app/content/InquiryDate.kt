/*
 * Maps one GraphQL object describing a bookable date, with its time slots, to and from Kotlin
 * values. The companion's parse reads each field through the shared fields array, and marshaller
 * writes them back by the same indices, so that array ties both directions together. Each slot is
 * a nested object whose fragment data is handed to TimeSlot, and marshalling walks that same
 * nesting in reverse.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * All properties are non-null, so an instance can only come from parse when the response supplies
 * every field.
 */
data class InquiryDate(
        val __typename: String,
        val year: String,
        val month: String,
        val dayOfWeek: String,
        val dayOfMonth: String,
        val iso: String,
        val slots: List<Slot>
) {
    /**
     * Returns a new marshaller that captures this instance; nothing is written until marshal is
     * called, and then fields go out in array order.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], year)
                writer.writeString(fields[2], month)
                writer.writeString(fields[3], dayOfWeek)
                writer.writeString(fields[4], dayOfMonth)
                // The cast holds because fields[5] is built with forCustomType as DATETIME;
                // putting another kind of entry at that index would make it throw
                // ClassCastException.
                writer.writeCustom(fields[5] as ResponseField.CustomTypeField, iso)
                // Each slot is written as a nested object through its own marshaller; a null list
                // would write no items.
                writer.writeList(fields[6], slots) { data: List<Slot>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    if (data != null) {
                        for (element in data) {
                            listItemWriter.writeObject(element.marshaller())
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Indices into this array are shared by marshal and parse, so inserting or reordering
         * entries shifts both at once; every entry is declared non-optional.
         */
        private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("year", "year", null, false, null),
                ResponseField.forString("month", "month", null, false, null),
                ResponseField.forString("dayOfWeek", "dayOfWeek", null, false, null),
                ResponseField.forString("dayOfMonth", "dayOfMonth", null, false, null),
                ResponseField.forCustomType("iso", "iso", null, false, CustomScalar.DATETIME, null),
                ResponseField.forList("slots", "slots", null, false, null)
        )

        fun parse(reader: ResponseReader): InquiryDate {
            // Every value is forced with !!, so a missing field, a null slots list or a null item
            // inside it throws instead of producing a partial object; each list item is read as an
            // object and built by Slot.parse.
            return InquiryDate(
                    __typename = reader.readString(fields[0])!!,
                    year = reader.readString(fields[1])!!,
                    month = reader.readString(fields[2])!!,
                    dayOfWeek = reader.readString(fields[3])!!,
                    dayOfMonth = reader.readString(fields[4])!!,
                    iso = reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)!!,
                    slots = reader.readList(fields[6]) { listItemReader -> listItemReader.readObject { Slot.parse(it) } }!!.map { it!! }
            )
        }
    }

    /**
     * Pairs the slot's __typename with fragment data read from the same level of the response.
     */
    data class Slot(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    // Fragment fields go into the same writer, not a nested object, mirroring
                    // parse, which reads them from the slot's own reader.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first, then Fragments.parse reads from this same reader, so both
             * values come from one slot object.
             */
            fun parse(reader: ResponseReader): Slot {
                return Slot(
                        __typename = reader.readString(fields[0])!!,
                        fragments = Fragments.parse(reader)
                )
            }
        }

        data class Fragments(
                val timeSlot: TimeSlot
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(timeSlot.marshaller())
                    }
                }
            }

            companion object {
                private val fields = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment hands its reader to TimeSlot.invoke; a null result is rejected by
                 * !! and throws.
                 */
                fun parse(reader: ResponseReader): Fragments {
                    return Fragments(
                            timeSlot = reader.readFragment(fields[0]) { TimeSlot.invoke(it) }!!
                    )
                }
            }
        }
    }
}
