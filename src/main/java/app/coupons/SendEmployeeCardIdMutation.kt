/*
 * Defines a GraphQL mutation that sends one card id to the server and turns the JSON reply into
 * typed objects. The constructor's id becomes cardId, and the variables object reports it as the
 * "id" variable, both in valueMap and when the request body is marshalled. A reply goes from parse
 * through SimpleOperationResponseParser into responseFieldMapper, then down through Data.read,
 * SendEmployeeCardId.read, OptionalStatusInfo.read and Fragments.read. Each of these reads its
 * fields by position in its companion's fields array, and each marshaller walks the same array in
 * the same order to write the object back out. Equality and hashing of the mutation itself depend
 * on cardId alone.
 */
package app.coupons

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString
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
import app.content.StatusInfo

/**
 * Data is both the raw and the wrapped result type, so wrapData below can return its argument
 * unchanged.
 */
class SendEmployeeCardIdMutation(id: String) : Mutation<SendEmployeeCardIdMutation.Data, SendEmployeeCardIdMutation.Data, Operation.Variables> {
    /**
     * Set once in the init block below; the variables object reads it at call time rather than
     * copying it.
     */
    val cardId: String

    init {
        cardId = id
    }

    /**
     * Holds the single root field; reading and writing share fields[0], whose response name
     * "sendEmployeeCardId" is the alias that QUERY_DOCUMENT gives the server field
     * sendEmployeeCardIdV2.
     */
    class Data(val sendEmployeeCardId: SendEmployeeCardIdMutation.SendEmployeeCardId) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the nested object under the alias; the nested marshaller then writes
                    // its own three fields inside it.
                    writer.writeObject(SendEmployeeCardIdMutation.Data.Companion.fields.get(0), this@Data.sendEmployeeCardId.marshaller())
                }
            }
        }
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (this.sendEmployeeCardId != other.sendEmployeeCardId) {
                return false
            }
            return true
        }
        override fun hashCode(): Int {
            var result: Int = this.sendEmployeeCardId.hashCode()
            return result
        }
        override fun toString(): String {
            return "Data(sendEmployeeCardId=" + this.sendEmployeeCardId + ")"
        }
        companion object {
            /**
             * The argument map binds the server argument id to the operation variable named "id",
             * which is the key produced by variables().valueMap(); the false marks the field as
             * non-optional.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forObject("sendEmployeeCardId", "sendEmployeeCardIdV2", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id", ) ), false, null)
            )
            fun read(reader: ResponseReader): Data {
                return reader.run {
                    // The !! turns a null or missing root object into a NullPointerException, in
                    // line with the non-optional declaration in fields[0].
                    val sendEmployeeCardId: SendEmployeeCardIdMutation.SendEmployeeCardId = reader.readObject(
                        SendEmployeeCardIdMutation.Data.Companion.fields.get(0)
                    ) { reader ->
                        SendEmployeeCardIdMutation.SendEmployeeCardId.Companion.read(reader)
                    }!!
                    SendEmployeeCardIdMutation.Data(sendEmployeeCardId)
                }
            }
        }
    }

    /**
     * cursor is typed Any? because custom scalars are decoded by whatever adapter the
     * ScalarTypeAdapters holds for CustomScalar.STATUSCURSOR.
     */
    class SendEmployeeCardId(val __typename: String, val cursor: kotlin.Any?, val optionalStatusInfo: SendEmployeeCardIdMutation.OptionalStatusInfo?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(SendEmployeeCardIdMutation.SendEmployeeCardId.Companion.fields.get(0), this@SendEmployeeCardId.__typename)
                    // writeCustom needs a CustomTypeField, so the cast holds only while index 1 is
                    // the entry built with forCustomType; reordering the fields array would break
                    // it with a ClassCastException.
                    writer.writeCustom(SendEmployeeCardIdMutation.SendEmployeeCardId.Companion.fields.get(1) as ResponseField.CustomTypeField, this@SendEmployeeCardId.cursor)
                    // A null optionalStatusInfo is passed to the writer as a null marshaller, not
                    // skipped, so the key is still written.
                    writer.writeObject(SendEmployeeCardIdMutation.SendEmployeeCardId.Companion.fields.get(2), if (this@SendEmployeeCardId.optionalStatusInfo != null) this@SendEmployeeCardId.optionalStatusInfo.marshaller() else null)
                }
            }
        }
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is SendEmployeeCardId) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.cursor != other.cursor) {
                return false
            }
            if (this.optionalStatusInfo != other.optionalStatusInfo) {
                return false
            }
            return true
        }
        override fun hashCode(): Int {
            var result: Int = this.__typename.hashCode()
            // Worked example: with cursor and optionalStatusInfo both null, the hash ends as 31 *
            // (31 * h + 0) + 0 = 961 * h, where h is the __typename hash.
            result = 31 * result + (if (this.cursor == null) 0 else this.cursor.hashCode())
            result = 31 * result + (if (this.optionalStatusInfo != null) this.optionalStatusInfo.hashCode() else 0)
            return result
        }
        override fun toString(): String {
            return "SendEmployeeCardId(__typename=" + this.__typename + ", cursor=" + this.cursor + ", optionalStatusInfo=" + this.optionalStatusInfo + ")"
        }
        companion object {
            /**
             * Order must match the indices 0, 1 and 2 used in read and marshal; only __typename is
             * non-optional, and the other two are declared optional with true.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forCustomType("cursor", "cursor", null, true, CustomScalar.STATUSCURSOR, null),
                ResponseField.Companion.forObject("optionalStatusInfo", "optionalStatusInfo", null, true, null)
            )
            fun read(reader: ResponseReader): SendEmployeeCardId {
                return reader.run {
                    // __typename is required, so a missing value throws at the !! instead of
                    // producing an object.
                    val __typename: String = reader.readString(SendEmployeeCardIdMutation.SendEmployeeCardId.Companion.fields.get(0))!!
                    // May be null because the cursor field is optional; no !! is applied.
                    val cursor: kotlin.Any? = reader.readCustomType(SendEmployeeCardIdMutation.SendEmployeeCardId.Companion.fields.get(1) as ResponseField.CustomTypeField)
                    val optionalStatusInfo: SendEmployeeCardIdMutation.OptionalStatusInfo? = reader.readObject(
                        SendEmployeeCardIdMutation.SendEmployeeCardId.Companion.fields.get(2)
                    ) { reader ->
                        SendEmployeeCardIdMutation.OptionalStatusInfo.Companion.read(reader)
                    }
                    SendEmployeeCardIdMutation.SendEmployeeCardId(__typename, cursor, optionalStatusInfo)
                }
            }
        }
    }

    /**
     * Pairs the object's __typename with fragment data that is read from the same JSON object, not
     * from a nested one.
     */
    class OptionalStatusInfo(val __typename: String, val fragments: SendEmployeeCardIdMutation.OptionalStatusInfo.Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(SendEmployeeCardIdMutation.OptionalStatusInfo.Companion.fields.get(0), this@OptionalStatusInfo.__typename)
                    // The fragments marshaller writes into the same writer, so the fragment's
                    // fields land beside __typename in one object.
                    this@OptionalStatusInfo.fragments.marshaller().marshal(writer)
                }
            }
        }
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is OptionalStatusInfo) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.fragments != other.fragments) {
                return false
            }
            return true
        }
        override fun hashCode(): Int {
            var result: Int = this.__typename.hashCode()
            result = 31 * result + this.fragments.hashCode()
            return result
        }
        override fun toString(): String {
            return "OptionalStatusInfo(__typename=" + this.__typename + ", fragments=" + this.fragments + ")"
        }
        /**
         * Wraps the StatusInfo fragment; iconType, title, message and the two buttons named in
         * QUERY_DOCUMENT are read by StatusInfo.parse, not by this file.
         */
        class Fragments(val statusInfo: StatusInfo) {
            fun marshaller(): ResponseFieldMarshaller {
                return object: ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        val marshaller: ResponseFieldMarshaller = this@Fragments.statusInfo.marshaller()
                        writer.writeFragment(marshaller)
                    }
                }
            }
            override fun equals(other: kotlin.Any?): kotlin.Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (this.statusInfo != other.statusInfo) {
                    return false
                }
                return true
            }
            override fun hashCode(): Int {
                var result: Int = this.statusInfo.hashCode()
                return result
            }
            override fun toString(): String {
                return "Fragments(statusInfo=" + this.statusInfo + ")"
            }
            companion object {
                /**
                 * The fragment entry is keyed on __typename; readFragment uses it to read the
                 * fragment from the current object.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.Companion.forFragment("__typename", "__typename", null)
                )
                fun read(reader: ResponseReader): Fragments {
                    return reader.run {
                        // The statusInfo fragment is read from the same response object
                        val statusInfo: StatusInfo = reader.readFragment(
                            SendEmployeeCardIdMutation.OptionalStatusInfo.Fragments.Companion.fields.get(0)
                        ) { reader ->
                            StatusInfo.parse(reader)
                        }!!
                        SendEmployeeCardIdMutation.OptionalStatusInfo.Fragments(statusInfo)
                    }
                }
            }
        }
        companion object {
            /**
             * Only fields[0] is used by read and marshal below.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null)
            )
            fun read(reader: ResponseReader): OptionalStatusInfo {
                return reader.run {
                    val __typename: String = reader.readString(SendEmployeeCardIdMutation.OptionalStatusInfo.Companion.fields.get(0))!!
                    // Fragments.read gets the same reader, so the fragment is parsed from the
                    // object already being read, with no new level opened.
                    val fragments: SendEmployeeCardIdMutation.OptionalStatusInfo.Fragments = SendEmployeeCardIdMutation.OptionalStatusInfo.Fragments.Companion.read(reader)
                    SendEmployeeCardIdMutation.OptionalStatusInfo(__typename, fragments)
                }
            }
        }
    }

    /**
     * Entry point used by the response parser; it hands the root reader straight to Data.read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<SendEmployeeCardIdMutation.Data> {
        return object: ResponseFieldMapper<SendEmployeeCardIdMutation.Data> {
            override fun map(responseReader: ResponseReader): Data {
                return SendEmployeeCardIdMutation.Data.Companion.read(responseReader)
            }
        }
    }

    /**
     * Passes both flags through unchanged; the overload at the bottom fixes them to false and
     * true.
     */
    override fun composeRequestBody(autoPersistQueries: kotlin.Boolean, withQueryDocument: kotlin.Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return this@SendEmployeeCardIdMutation.variables
    }

    /**
     * All parse overloads end here; the ByteString forms wrap the bytes in an okio Buffer, and the
     * one-argument forms supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendEmployeeCardIdMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendEmployeeCardIdMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendEmployeeCardIdMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendEmployeeCardIdMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * By default, the request body is built without the persisted-query flag and with the full
     * query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    @Transient
    private val variables: Operation.Variables

    /**
     * Two mutations built with the same card id are equal even though each has its own variables
     * object.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendEmployeeCardIdMutation) {
            return false
        }
        if (this.cardId != other.cardId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.cardId.hashCode()
        return result
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun toString(): String {
        // The label says id although the property is cardId; this matches the constructor
        // parameter name.
        return "SendEmployeeCardIdMutation(id=" + this.cardId + ")"
    }

    companion object {
        /**
         * Minified once when the companion is initialized; the statusInfo and link fragments must
         * stay in the same document because the selections spread them.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation SendEmployeeCardId(\$id: ID!) {\n" +
                    "  sendEmployeeCardId: sendEmployeeCardIdV2(id: \$id) {\n" +
                    "    __typename\n" +
                    "    cursor\n" +
                    "    optionalStatusInfo {\n" +
                    "      __typename\n" +
                    "      ...statusInfo\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment statusInfo on StatusInfo {\n" +
                    "  __typename\n" +
                    "  iconType\n" +
                    "  title\n" +
                    "  message\n" +
                    "  primaryButton {\n" +
                    "    __typename\n" +
                    "    ...link\n" +
                    "  }\n" +
                    "  secondaryButton {\n" +
                    "    __typename\n" +
                    "    ...link\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment link on Link {\n" +
                    "  __typename\n" +
                    "  title\n" +
                    "  url\n" +
                    "}"
        )
        /**
         * Returned by operationId(); nothing in this file computes or checks this value.
         */
        private val OPERATION_ID: String =
            "e57792d653d2833934ddcbaa0aee261bf05a018f858592e305e35fa8519aaf5a"
        /**
         * Public, and its name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object: OperationName {
            override fun name(): String {
                return "SendEmployeeCardId"
            }
        }
    }

    /**
     * Runs after the first init block, because Kotlin runs initializers in textual order, so
     * cardId is already set; the anonymous object reads cardId only when its methods are called.
     */
    init {
        this.variables = object: Operation.Variables() {
            override fun valueMap(): Map<String, kotlin.Any?> {
                // A LinkedHashMap keeps insertion order; here it holds a single entry under the
                // key the root field's argument map refers to.
                val result: MutableMap<String, kotlin.Any?> = LinkedHashMap()
                result.put("id", this@SendEmployeeCardIdMutation.cardId)
                return result
            }
            override fun marshaller(): InputFieldMarshaller {
                return object: InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        // The card id is written as the ID custom scalar, so its encoding comes
                        // from the adapter for CustomScalar.ID in the ScalarTypeAdapters passed to
                        // composeRequestBody.
                        writer.writeCustom("id", CustomScalar.ID, this@SendEmployeeCardIdMutation.cardId)
                    }
                }
            }
        }
    }
}
