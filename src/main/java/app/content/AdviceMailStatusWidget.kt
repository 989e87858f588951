/*
 * Converts an advice-mail status widget in both directions between an Apollo GraphQL response and
 * a Kotlin data class. fromReader reads each entry of the companion's fields array from a
 * ResponseReader and uses !! to force the required ones to be non-null. marshaller writes the same
 * entries back through a ResponseFieldMarshaller by the same indices, so both directions depend on
 * the order of that array. The optional trackingData object goes through the nested TrackingData,
 * which reads its own __typename and then hands the same reader to Fragments to get the top-level
 * app.content.TrackingData fragment.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.MessageStatus

/**
 * Each property matches one entry of fields. id, description and target are custom scalars carried
 * as String, and adviceMailState is an enum whose raw string is what goes over the wire. target
 * and trackingData are the only nullable properties, matching the only two descriptors marked
 * optional.
 */
data class AdviceMailStatusWidget(
    val __typename: String,
    val id: String,
    val title: String,
    val description: String,
    val stateHeadline: String,
    val adviceMailState: MessageStatus,
    val bottomText: String,
    val target: String?,
    val trackingData: TrackingData?
) {

    /**
     * Writes the properties in fields order. The custom-scalar entries must be cast to
     * CustomTypeField because fields is typed as an array of plain ResponseField.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(
            AdviceMailStatusWidget.fields[0], this@AdviceMailStatusWidget.__typename
        )
        writer.writeCustom(
            AdviceMailStatusWidget.fields[1] as ResponseField.CustomTypeField, 
            this@AdviceMailStatusWidget.id
        )
        writer.writeString(
            AdviceMailStatusWidget.fields[2], this@AdviceMailStatusWidget.title
        )
        writer.writeCustom(
            AdviceMailStatusWidget.fields[3] as ResponseField.CustomTypeField, 
            this@AdviceMailStatusWidget.description
        )
        writer.writeString(
            AdviceMailStatusWidget.fields[4], 
            this@AdviceMailStatusWidget.stateHeadline
        )
        // Writes the enum as its rawValue string, which is the reverse of the
        // MessageStatus.fromRawValue step in fromReader.
        writer.writeString(
            AdviceMailStatusWidget.fields[5], 
            this@AdviceMailStatusWidget.adviceMailState.rawValue
        )
        writer.writeString(
            AdviceMailStatusWidget.fields[6], 
            this@AdviceMailStatusWidget.bottomText
        )
        writer.writeCustom(
            AdviceMailStatusWidget.fields[7] as ResponseField.CustomTypeField, 
            this@AdviceMailStatusWidget.target
        )
        // When trackingData is null, the safe call gives writeObject a null marshaller for this
        // optional field.
        writer.writeObject(
            AdviceMailStatusWidget.fields[8], 
            this@AdviceMailStatusWidget.trackingData?.marshaller()
        )
    }

    companion object {

        /**
         * These descriptors are shared by fromReader and marshaller. Each call takes responseName,
         * fieldName, arguments, the optional flag, the scalar type for custom types, and
         * conditions. The enum entry is aliased: it is read under the response key adviceMailState
         * but maps to the schema field state.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
                    null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, 
                    null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forCustomType("description", "description", null, false,
                    CustomScalar.HTMLTEXT, null),
            ResponseField.forString("stateHeadline", "stateHeadline", null,
                    false, null),
            ResponseField.forEnum("adviceMailState", "state", null, false, null),
            ResponseField.forString("bottomText", "bottomText", null, false,
                    null),
            ResponseField.forCustomType("target", "target", null, true,
                    CustomScalar.URL, null),
            ResponseField.forObject("trackingData", "trackingData", null, true,
                    null)
        )

        /**
         * Builds one widget from one response object. If any required field is null or missing,
         * its !! throws a NullPointerException, so a partial payload fails the whole widget
         * instead of producing defaults.
         */
        fun fromReader(reader: ResponseReader): AdviceMailStatusWidget {
            val __typename = reader.readString(fields[0])!!
            val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
            val title = reader.readString(fields[2])!!
            val description = reader.readCustomType<String>(fields[3] as
                    ResponseField.CustomTypeField)!!
            val stateHeadline = reader.readString(fields[4])!!
            // Reads the enum as its raw string and converts it with MessageStatus.fromRawValue.
            val adviceMailState = reader.readString(fields[5])!!.let {
                MessageStatus.fromRawValue(it) }
            val bottomText = reader.readString(fields[6])!!
            val target = reader.readCustomType<String>(fields[7] as
                    ResponseField.CustomTypeField)
            // readObject runs the lambda only when the nested object is present, so trackingData
            // stays null otherwise.
            val trackingData = reader.readObject<TrackingData>(fields[8]) { TrackingData.fromReader(
                    it) }
            return AdviceMailStatusWidget(
                __typename = __typename,
                id = id,
                title = title,
                description = description,
                stateHeadline = stateHeadline,
                adviceMailState = adviceMailState,
                bottomText = bottomText,
                target = target,
                trackingData = trackingData
            )
        }
    }

    /**
     * Wraps the tracking-data object: it keeps that object's __typename itself and holds the rest
     * of its content in Fragments.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(
                AdviceMailStatusWidget.TrackingData.fields[0], 
                this@TrackingData.__typename
            )
            // Fragment fields are written into the same writer right after __typename, not as a
            // nested object. This mirrors fromReader, which passes the same reader to
            // Fragments.fromReader.
            this@TrackingData.fragments.marshaller().marshal(writer)
        }

        companion object {

            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,
                        null),
                ResponseField.forString("__typename", "__typename", null, false,
                        null)
            )

            fun fromReader(reader: ResponseReader): TrackingData {
                val __typename = reader.readString(fields[0])!!
                // Fragments reads from this same reader rather than a child reader, because the
                // fragment's fields sit at the same level as __typename.
                val fragments = Fragments.fromReader(reader)
                return TrackingData(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        // Holds the top-level TrackingData fragment, not the enclosing nested class
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.trackingData.marshaller())
            }

            companion object {

                private val fields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is required, so a null result from readFragment makes the !! throw.
                 * The lambda hands the fragment's reader to app.content.TrackingData.map.
                 */
                fun fromReader(reader: ResponseReader): Fragments {
                    val trackingData = reader.readFragment<app.content.TrackingData>(
                            fields[0]) { app.content.TrackingData.map(it) }!!
                    return Fragments(
                        trackingData = trackingData
                    )
                }
            }
        }
    }
}
