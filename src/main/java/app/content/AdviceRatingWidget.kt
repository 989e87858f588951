/*
 * Converts a GraphQL response object for a rating widget to and from Apollo's reader and writer
 * API. The companion's map reads seven fields in order and passes the nested trackingData object
 * to TrackingData.map. That method reads its __typename and then reads a fragment from the same
 * object through Fragments.map. Each marshaller writes the same fields back, and the fragment goes
 * inline rather than as a nested object. Each companion's descriptor array serves both reading and
 * writing, so its order must match the indices used in map and marshaller.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * id and issueId carry the GraphQL ID scalar as plain Strings, issueType is kept as the
 * ContactChannel enum, and only trackingData may be null.
 */
class AdviceRatingWidget (val __typename: String,
                          val id: String,
                          val issueType: ContactChannel,
                          val issueId: String,
                          val title: String,
                          val bottomText: String,
                          val trackingData: TrackingData?) {

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(fields[0], __typename)
            // The cast succeeds only because index 1 was built with forCustomType, so reordering
            // the descriptor array would break it, and the same holds for index 3.
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            // The enum is written through its rawValue, which map turns back into a ContactChannel
            // with fromRawValue.
            writer.writeString(fields[2], issueType.rawValue)
            writer.writeCustom(fields[3] as ResponseField.CustomTypeField, issueId)
            writer.writeString(fields[4], title)
            writer.writeString(fields[5], bottomText)
            // A null trackingData gives writeObject a null marshaller instead of a nested writer.
            writer.writeObject(fields[6], trackingData?.marshaller())
        }
    }

    companion object {
        /**
         * The fourth argument marks a field as optional, and only trackingData at index 6 passes
         * true.
         */
        private val fields = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forEnum("issueType", "issueType", null, false, null),
                ResponseField.forCustomType("issueId", "issueId", null, false, CustomScalar.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("bottomText", "bottomText", null, false, null),
                ResponseField.forObject("trackingData", "trackingData", null, true, null))

        /**
         * Each required field is unwrapped with !!, so a missing value throws a
         * NullPointerException instead of producing a partly filled widget.
         */
        fun map(reader: ResponseReader): AdviceRatingWidget {
            return AdviceRatingWidget(
                    reader.readString(fields[0])!!,
                    reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                    ContactChannel.fromRawValue(reader.readString(fields[2])!!),
                    reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!,
                    reader.readString(fields[4])!!,
                    reader.readString(fields[5])!!,
                    reader.readObject(fields[6]) { reader -> TrackingData.map(reader) }
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AdviceRatingWidget) return false

        if (this.__typename != other.__typename) return false
        if (this.id != other.id) return false
        if (this.issueType != other.issueType) return false
        if (this.issueId != other.issueId) return false
        if (this.title != other.title) return false
        if (this.bottomText != other.bottomText) return false
        if (this.trackingData != other.trackingData) return false

        return true
    }

    override fun hashCode(): Int {
        var h = __typename.hashCode()
        h = h * 31 + id.hashCode()
        h = h * 31 + issueType.hashCode()
        h = h * 31 + issueId.hashCode()
        h = h * 31 + title.hashCode()
        h = h * 31 + bottomText.hashCode()
        // Kotlin's hashCode on a null receiver returns 0, so a widget without trackingData still
        // hashes, for example h * 31 + 0 in the last step.
        h = h * 31 + trackingData.hashCode()
        return h
    }

    override fun toString(): String {
        return "AdviceRatingWidget(__typename=$__typename, id=$id, issueType=$issueType, issueId=$issueId, title=$title, " +
                "bottomText=$bottomText, trackingData=$trackingData)"
    }

    /**
     * Pairs the object's __typename with the fragment read from that same object.
     */
    class TrackingData (val __typename: String,
                        val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(TrackingData.fields[0], __typename)
                // The fragment writes into the same writer, so its fields sit at the same level as
                // __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        class Fragments (
                val trackingData: TrackingDataFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(trackingData.marshaller())
                }
            }

            companion object {

                /**
                 * forFragment gives the reader a descriptor to hand to readFragment.
                 */
                private val fields =arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                // The fragment is read from the same object as the enclosing TrackingData
                fun map(reader: ResponseReader): Fragments {
                    // The !! throws if readFragment returns null for this object.
                    return Fragments(
                            reader.readFragment(fields[0]) { reader -> TrackingDataFragment.map(reader) }!!
                    )
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                if (other !is Fragments) return false

                if (this.trackingData != other.trackingData) return false

                return true
            }

            override fun hashCode(): Int {
                // The hash equals the fragment's own hash because it is the only property.
                var h = trackingData.hashCode()

                return h
            }

            override fun toString(): String {
                return "Fragments(trackingData=$trackingData)"
            }
        }

        companion object {
            /**
             * map and marshaller use only index 0 of this array.
             */
            private val fields = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename first, then passes the same reader to Fragments.map, so both values
             * come from one object.
             */
            fun map(reader: ResponseReader): TrackingData {
                return TrackingData(
                        reader.readString(fields[0])!!,
                        Fragments.map(reader)
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is TrackingData) return false

            if (this.__typename != other.__typename) return false
            if (this.fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var h = __typename.hashCode()
            // Combines the typename and fragment hashes with factor 31, matching the fields
            // compared in equals.
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "TrackingData(__typename=$__typename, fragments=$fragments)"
        }
    }
}
