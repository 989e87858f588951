/*
 * Describes a single GraphQL mutation that sends a message, with optional attachments, to a thread
 * and reads back a MESSAGEID value as a String. Apollo calls variables() to serialise threadId,
 * message and attachments through the marshaller. composeRequestBody builds the request from this
 * object's operation id, minified document and those variables. Parsing goes through
 * SimpleOperationResponseParser, which uses the ResponseParser from responseFieldMapper to read
 * the one sendThreadResponse field into SendThreadResponseData. wrapData returns its argument
 * unchanged because the data and wrapped types are the same class.
 */
package app.threadresponse

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class SendThreadResponseMutation(
    val threadId: String,
    val message: String,
    val attachments: Input<List<String>>
) : Mutation<SendThreadResponseMutation.SendThreadResponseData, SendThreadResponseMutation.SendThreadResponseData, Operation.Variables> {

    /**
     * Passes both flags through unchanged; the composer reads operationId, queryDocument and
     * variables back from this object.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Every other parse overload ends here: ByteString input is written into a fresh okio Buffer,
     * and the overloads without adapters supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendThreadResponseMutation.SendThreadResponseData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendThreadResponseMutation.SendThreadResponseData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendThreadResponseMutation.SendThreadResponseData> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendThreadResponseMutation.SendThreadResponseData> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Without explicit flags the body always includes the query document and never turns on
     * automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<SendThreadResponseData> {
        return ResponseParser()
    }

    /**
     * Equality and hashCode both cover all three inputs, and attachments is compared through
     * Input's own equals, so a defined null list and an absent one are compared by Input rather
     * than by the list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendThreadResponseMutation) return false

        if (threadId != other.threadId) return false
        if (message != other.message) return false
        if (attachments != other.attachments) return false

        return true
    }

    /**
     * Standard 31-multiplier combination: for example, hashes 1, 2 and 3 give (31*1+2)*31+3 =
     * 1026.
     */
    override fun hashCode(): Int {
        var result = threadId.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + attachments.hashCode()
        return result
    }

    override fun wrapData(data: SendThreadResponseData?): SendThreadResponseData? {
        return data
    }

    override fun toString(): String {
        return "SendThreadResponseMutation(threadId=$threadId, message=$message, attachments=${attachments})"
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // threadId goes out as the THREADID custom scalar and message as a plain
                    // string, matching the ThreadId! and String! types in QUERY_DOCUMENT.
                    writer.writeCustom("threadId", CustomScalar.THREADID, this@SendThreadResponseMutation.threadId)
                    writer.writeString("message", this@SendThreadResponseMutation.message)

                    // attachments is written only when attachments.defined is true. A null attachments.value
                    // is then passed as null instead of a list writer.
                    if (this@SendThreadResponseMutation.attachments.defined) {
                        writer.writeList(
                            "attachments",
                            this@SendThreadResponseMutation.attachments.value?.let { attachments ->
                                object : InputFieldWriter.ListWriter {
                                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                                        for (item in attachments) {
                                            // Each attachment is written as a URLPATH custom
                                            // scalar, matching the [URLPath!] element type in the
                                            // document.
                                            listItemWriter.writeCustom(CustomScalar.URLPATH, item)
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        // Follows the same rule as the writer: the attachments key is present only when
        // attachments.defined is true, and its value may be null.
        override fun valueMap(): Map<String, Any?> {
            val valueMap = mutableMapOf<String, Any?>()
            // threadId and message are non-null constructor values, so these two keys are always
            // present in the map.
            valueMap["threadId"] = this@SendThreadResponseMutation.threadId
            valueMap["message"] = this@SendThreadResponseMutation.message

            if (this@SendThreadResponseMutation.attachments.defined) {
                valueMap["attachments"] = this@SendThreadResponseMutation.attachments.value
            }

            return valueMap
        }
    }

    companion object {
        /**
         * Returned by operationId() and used by the request composer; it is a fixed string that
         * stays the same when QUERY_DOCUMENT is edited.
         */
        private const val OPERATION_ID = "d2c30703b5495b4a42c8c9b06bfb277bf9501f046ba9528ed4bff6bc0bdde4e4"

        /**
         * trimMargin strips the leading '|' markers, and ${'$'} yields a literal dollar sign so
         * Kotlin does not treat $threadId as a template. The text is minified once when the
         * companion is loaded. attachments is the only nullable variable, which is why it is the
         * one wrapped in Input.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
            |mutation SendThreadResponse(${'$'}threadId: ThreadId!, ${'$'}message: String!, ${'$'}attachments: [URLPath!]) {
            |  sendThreadResponse(threadId: ${'$'}threadId, message: ${'$'}message, attachments: ${'$'}attachments)
            |}
            """.trimMargin()
        )

        /**
         * Returned by name(); it matches the operation name inside QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SendThreadResponse"
            }
        }
    }

    /**
     * Stateless adapter that hands each ResponseReader from Apollo's parser to
     * SendThreadResponseData.read.
     */
    class ResponseParser : ResponseFieldMapper<SendThreadResponseData> {
        override fun map(responseReader: ResponseReader): SendThreadResponseData {
            return SendThreadResponseData.read(responseReader)
        }
    }

    /**
     * Holds the single response value. The marshaller writes it with the same RESPONSE_FIELDS
     * entry that read uses, so writing and reading follow one field definition, and equals and
     * hashCode depend on that value alone.
     */
    class SendThreadResponseData(val sendThreadResponse: String) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, sendThreadResponse)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendThreadResponseData) return false

            if (sendThreadResponse != other.sendThreadResponse) return false

            return true
        }

        override fun hashCode(): Int {
            return sendThreadResponse.hashCode()
        }

        override fun toString(): String {
            return "Data(sendThreadResponse=$sendThreadResponse)"
        }

        companion object DataReader {
            /**
             * The only field descriptor. Its response name and field name are both
             * sendThreadResponse, each argument is bound to the operation variable of the same
             * name, false marks the field as not optional, and its type is the MESSAGEID custom
             * scalar.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forCustomType(
                    "sendThreadResponse",
                    "sendThreadResponse",
                    mapOf(
                        "threadId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "threadId"
                        ),
                        "message" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "message"
                        ),
                        "attachments" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "attachments"
                        )
                    ),
                    false,
                    CustomScalar.MESSAGEID,
                    null
                )
            )

            fun read(reader: ResponseReader): SendThreadResponseData {
                // The !! throws NullPointerException when the reader yields null, so a missing or
                // null sendThreadResponse fails parsing instead of producing data.
                return SendThreadResponseData(sendThreadResponse = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)!!)
            }
        }
    }
}
