/*
 * Describes the GraphQL query that fetches the scheduled calls, maps the JSON response into typed
 * Kotlin objects and writes those objects back out. Each parse overload ends in
 * SimpleOperationResponseParser, which reads the response through ResponseParser into Data.map.
 * Data.map then descends through ScheduledCall.map into NextAppointment.map and Thread.map. Each
 * nested type keeps a private RESPONSE_FIELDS array, and its map and marshaller both use that
 * array by index. The index order must stay the same in the array, the read calls and the write
 * calls.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.ByteString
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Operation
import de.braletix.app.data.graphql.type.AppointmentStatus
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Takes no variables, and Data is both the raw result type and the wrapped result type, so
 * wrapData passes it through unchanged.
 */
class GetScheduledCallsQuery : Query<GetScheduledCallsQuery.Data, GetScheduledCallsQuery.Data, Operation.Variables> {

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * The ByteString and default-adapter overloads all funnel into this one, so all parsing goes
     * through SimpleOperationResponseParser with this query's field mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetScheduledCallsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetScheduledCallsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetScheduledCallsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetScheduledCallsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersist false and withDataFields true, so the plain request body never asks for
     * automatic persistence.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name() = OPERATION_NAME

    override fun operationId() = "434912253394215de8228c9ecdc7af1012846547a54aced1c8fa9362e6033117"

    /**
     * The query has no arguments, so the shared empty variables object is used and the request
     * carries no variable values.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseParser()

    override fun wrapData(data: Data?) = data

    /**
     * Lets callers choose automatic persistence and data fields, unlike the two shorter overloads,
     * which fix them.
     */
    override fun composeRequestBody(
            autoPersist: Boolean,
            withDataFields: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withDataFields, scalarTypeAdapters)
    }

    /**
     * Adapts the Data companion's map to the ResponseFieldMapper interface that the parser
     * expects.
     */
    class ResponseParser : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }

    data class Data(val scheduledCalls: List<ScheduledCall>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Here item is the whole scheduledCalls list, and each entry is written as a
                    // nested object through its own marshaller.
                    writer.writeList(RESPONSE_FIELDS[0], scheduledCalls) { item, listItemWriter ->
                        item?.forEach { scheduledCall -> listItemWriter.writeObject(scheduledCall.marshaller()) }
                    }
                }
            }
        }

        companion object {
            /**
             * Marks scheduledCalls as non-null, which matches the !! applied to the list in map.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forList("scheduledCalls", "scheduledCalls", null, false, null)
            )

            /**
             * A null list or any null element raises a NullPointerException, so a response with a
             * missing or null entry fails rather than yielding a partial list.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                        reader.readList(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader ->
                            reader.readObject { reader: ResponseReader ->
                                ScheduledCall.map(reader)
                            }
                        }!!.map { it!! }
                )
            }
        }
    }

    /**
     * Either thread or nextAppointment may be absent, but only nextAppointment is nullable; a
     * missing thread fails in map.
     */
    data class ScheduledCall(val __typename: String, val id: String, val nextAppointment: NextAppointment?, val thread: Thread) {

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The ID custom scalar is held as a plain String and written through the
                // custom-type path, so the scalar adapters decide how it is encoded.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(RESPONSE_FIELDS[2], nextAppointment?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[3], thread.marshaller())
            }
        }

        companion object {
            /**
             * For nextAppointment the first name is the response key and the second is the schema
             * field, which matches the alias nextAppointment: nextAppointmentV2 in the query
             * document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                    ResponseField.forObject("nextAppointment", "nextAppointmentV2", null, true, null),
                    ResponseField.forObject("thread", "thread", null, false, null)
            )

            /**
             * Arguments are read in RESPONSE_FIELDS order. Example: a JSON object with
             * nextAppointment null yields a ScheduledCall whose nextAppointment is null, while a
             * null thread throws.
             */
            fun map(reader: ResponseReader): ScheduledCall {
                return ScheduledCall(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readObject(RESPONSE_FIELDS[2]) { reader: ResponseReader -> NextAppointment.map(reader) },
                        reader.readObject(RESPONSE_FIELDS[3]) { reader: ResponseReader -> Thread.map(reader) }!!
                )
            }
        }
    }

    data class NextAppointment(val __typename: String, val status: AppointmentStatus?, val date: String) {

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the enum as its raw string, or null when status is absent, which mirrors
                // the conversion in map.
                writer.writeString(RESPONSE_FIELDS[1], status?.rawValue)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, date)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forEnum("status", "status", null, true, null),
                    ResponseField.forCustomType("date", "date", null, false, CustomScalar.DATETIME, null)
            )

            /**
             * status arrives as a string and becomes an AppointmentStatus through fromRawValue
             * only when present. The DATETIME date stays an unparsed String and must be non-null.
             */
            fun map(reader: ResponseReader): NextAppointment {
                return NextAppointment(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])?.let { AppointmentStatus.fromRawValue(it) },
                        reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                )
            }

        }
    }

    /**
     * subject is the only optional field here; __typename and id must both be present or map
     * throws.
     */
    data class Thread(val __typename: String, val id: String, val subject: String?) {

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], subject)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                    ResponseField.forString("subject", "subject", null, true, null)
            )

            /**
             * Unlike the other fields, subject is read without !!, so a null subject in the
             * response stays null.
             */
            fun map(reader: ResponseReader): Thread {
                return Thread(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(RESPONSE_FIELDS[2])
                )
            }

        }
    }

    /**
     * Holds the operation name and the minified query text that queryDocument returns.
     */
    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "GetScheduledCalls"
        }

        /**
         * The text is minified once, when the companion is initialised, and every request reuses
         * it.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetScheduledCalls {\n  scheduledCalls {\n    __typename\n    id\n    nextAppointment: nextAppointmentV2 {\n      __typename\n      status\n      date\n    }\n    thread {\n      __typename\n      id\n      subject\n    }\n  }\n}")
    }
}
