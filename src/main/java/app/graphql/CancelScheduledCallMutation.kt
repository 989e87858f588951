/*
 * Builds a GraphQL mutation that sends one ID variable to the cancelCallAppointment field and
 * turns the reply into typed objects. On the way out, OperationRequestBodyComposer reads
 * variables(), operationId() and queryDocument(). On the way back, every parse overload reaches
 * SimpleOperationResponseParser. That parser calls responseFieldMapper(), which passes the reader
 * to CancelScheduledCallData.map and then to CancelCallAppointment.map. The nested marshallers
 * write the same fields back out in the same order.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

class CancelScheduledCallMutation(val id: String) :
    Mutation<CancelScheduledCallMutation.CancelScheduledCallData,
        CancelScheduledCallMutation.CancelScheduledCallData, Operation.Variables> {

    /**
     * Excluded from Java serialization of the mutation. The anonymous object reads id from the
     * enclosing instance on each call, so both the map and the marshaller reflect the constructor
     * value.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "id" must match the $id variable declared in operationDocument. Each call builds
        // a new map holding the current id.
        override fun valueMap(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map.put("id", id)
            return map
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Written as the ID custom scalar, so the ScalarTypeAdapters handed to the
                    // composer decide how the string is encoded in the variables JSON.
                    writer.writeCustom("id", CustomScalar.ID, id)
                }
            }
        }
    }

    /**
     * Fixed identifier the composer sends when persisted queries are enabled. It has to stay
     * paired with operationDocument, because the server resolves the identifier to a document.
     */
    override fun operationId(): String {
        return "145ade2f31d77fa7f7bfececa78e4d7f1505c0638e7653828f59752714ce3bb9"
    }

    override fun queryDocument(): String {
        return operationDocument
    }

    /**
     * The two flags choose whether the body carries the persisted-query identifier, the full
     * document text, or both.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * The ByteString forms wrap the bytes in an okio Buffer, and the forms without adapters fall
     * back to ScalarTypeAdapters.DEFAULT, so every overload ends in this parser call.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CancelScheduledCallMutation.CancelScheduledCallData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CancelScheduledCallMutation.CancelScheduledCallData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<CancelScheduledCallMutation.CancelScheduledCallData> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<CancelScheduledCallMutation.CancelScheduledCallData> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passing autoPersistQueries false and withQueryDocument true means the short overloads send
     * the full document text with no persisted-query shortcut.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return operationName
    }

    /**
     * Data and wrapped data are the same type, so the parsed value passes through unchanged, null
     * included.
     */
    override fun wrapData(data: CancelScheduledCallData?): CancelScheduledCallData? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<CancelScheduledCallData> {
        return object : ResponseFieldMapper<CancelScheduledCallData> {
            override fun map(responseReader: ResponseReader): CancelScheduledCallData {
                return CancelScheduledCallData.map(responseReader)
            }
        }
    }

    override fun toString(): String {
        return "CancelScheduledCallMutation(" +
            "id=$id)"
    }

    /**
     * Equality and hashCode depend only on id, so two mutations built with the same id are
     * interchangeable in sets or as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CancelScheduledCallMutation) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * The default "Void" applies only when the class is built directly; map passes the __typename
     * read from the response.
     */
    class CancelCallAppointment(val __typename: String = "Void") {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                }
            }
        }

        override fun toString(): String {
            return "CancelCallAppointment(" +
                "__typename=$__typename)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CancelCallAppointment) {
                return false
            }
            return __typename == other.__typename
        }

        override fun hashCode(): Int {
            return __typename.hashCode()
        }

        companion object {
            /**
             * Index 0 is shared by map and marshaller, so any change to this array must be made in
             * both.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun map(reader: ResponseReader): CancelCallAppointment {
                // The !! throws a NullPointerException if the response holds null for __typename.
                val __typename = reader.readString(FIELDS[0])!!
                return CancelCallAppointment(
                    __typename
                )
            }
        }
    }

    class CancelScheduledCallData(val cancelCallAppointment: CancelCallAppointment) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], cancelCallAppointment.marshaller())
                }
            }
        }

        override fun toString(): String {
            return "Data(" +
                "cancelCallAppointment=$cancelCallAppointment)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CancelScheduledCallData) {
                return false
            }
            return cancelCallAppointment == other.cancelCallAppointment
        }

        override fun hashCode(): Int {
            return cancelCallAppointment.hashCode()
        }

        companion object {
            /**
             * The argument map records that inquiryId takes the operation's id variable rather
             * than a literal, so any key derived from this field's arguments differs for each id
             * passed to the constructor.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "cancelCallAppointment",
                    "cancelCallAppointment",
                    mapOf("inquiryId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "id"
                    )),
                    false,
                    null
                )
            )

            fun map(reader: ResponseReader): CancelScheduledCallData {
                // A null or missing cancelCallAppointment makes !! throw, so a successful parse
                // always yields a non-null child.
                val cancelCallAppointment = reader.readObject<CancelCallAppointment>(FIELDS[0]) { reader ->
                    CancelCallAppointment.map(reader)
                }!!
                return CancelScheduledCallData(
                    cancelCallAppointment
                )
            }
        }
    }

    companion object {
        private val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return "CancelScheduledCall"
            }
        }

        /**
         * Built once when the class loads. ${'$'} yields a literal dollar sign inside the raw
         * string, trimMargin strips the leading pipes, and the minifier collapses the whitespace
         * before the text is sent.
         */
        private val operationDocument: String = QueryDocumentMinifier.minify("""
            |mutation CancelScheduledCall(${'$'}id: ID!) {
            |  cancelCallAppointment(inquiryId: ${'$'}id) {
            |    __typename
            |  }
            |}
            """.trimMargin())
    }
}
