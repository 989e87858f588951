/*
 * Describes one GraphQL mutation for the Apollo runtime. An instance holds the three arguments and
 * exposes them as variables, both as a plain map and through an input marshaller, then hands
 * itself to OperationRequestBodyComposer to build the request body. The reply comes back through
 * parse, which uses the mapper from responseFieldMapper: MutationData.map reads the sendValneVo
 * object and SendValneVo.map reads its __typename. The query text and operation name live in the
 * companion and are shared by all instances. Equality and hashing cover exactly the three
 * arguments.
 */
package app.content.query

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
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
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * Holds the mutation arguments. text is an Input so that a text that was never given can be told
 * apart from one set explicitly, and that decides whether the variable is sent at all.
 */
class SendValneVoMutation(
    text: Input<String>,
    value: Int,
    id: String
) : Mutation<SendValneVoMutation.MutationData, SendValneVoMutation.MutationData,
        Operation.Variables>  {

    val text: Input<String> = text

    val value: Int = value

    val id: String = id

    /**
     * Fixed identifier that the composer can send in place of the full query document.
     */
    override fun operationId(): String {
        return "f2d6886a8716b84773b71cf5da17c34e6d9862bfb99ba2bc66e3c365a7cd3f42"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The composer uses the two flags to decide whether the body carries the operation id, the
     * minified document, or both.
     */
    override fun composeRequestBody(autoPersistQueries:
                                    Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)
    }

    /**
     * The parsed data and the wrapped result are the same type, so the data is passed through
     * unchanged.
     */
    override fun wrapData(data: MutationData?): MutationData? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<MutationData> {
        return object : ResponseFieldMapper<MutationData> {
            override fun map(responseReader: ResponseReader): MutationData {
                return MutationData.map(responseReader)
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so the map lists text (when set), then value,
            // then id.
            val valueMapBuilder: MutableMap<String, Any?> =
                LinkedHashMap()
            // "text" is optional and only sent when it was explicitly set
            if (text.defined) {
                // An Input built from an explicit null is still defined, so a null entry is added
                // and null is sent rather than the variable being left out.
                valueMapBuilder["text"] = text.value
            }
            valueMapBuilder["value"] = value
            valueMapBuilder["id"] = id
            return valueMapBuilder
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Same rule as valueMap: an undefined text writes nothing, so the server sees
                    // the argument as not provided.
                    if (text.defined) {
                        writer.writeString(
                            "text", text.value
                        )
                    }
                    // The document declares value as Int!, so it is always written.
                    writer.writeInt(
                        "value", value
                    )
                    // id goes through the NETPROMOTERSCOREID custom scalar adapter to match the
                    // ValneVoId! type declared in the document.
                    writer.writeCustom(
                        "id", CustomScalar.NETPROMOTERSCOREID, id
                    )
                }
            }
        }
    }

    /**
     * Builds MutationData from the JSON through the mapper returned by responseFieldMapper, using
     * the given adapters for custom scalars such as id.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendValneVoMutation.MutationData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString overload and the default-adapter overloads all end up in the BufferedSource
     * version above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendValneVoMutation.MutationData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendValneVoMutation.MutationData> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendValneVoMutation.MutationData> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Without flags, the body includes the full document and persisted-query mode is off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Two mutations are equal when text, value and id all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendValneVoMutation) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    /**
     * Combines the same three fields as equals with a multiplier of 31. For example, a text hash
     * of 0, value 5 and an id hash of 7 give (0*31+5)*31+7 = 162.
     */
    override fun hashCode(): Int {
        var h = text.hashCode()
        h = h * 31 + value.hashCode()
        h = h * 31 + id.hashCode()
        return h
    }

    override fun toString(): String {
        return "SendValneVoMutation(text=$text, value=$value, id=$id)"
    }

    /**
     * Result object of the mutation. Only __typename is selected, and it defaults to "Void" when
     * the object is built directly.
     */
    data class SendValneVo(
        val __typename: String = "Void"
    ) {
        /**
         * Writes __typename with the same field definition that map reads, so marshalling and
         * mapping agree on the field.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename) }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader): SendValneVo {
                // The field is declared non-optional, so a missing __typename fails here with a
                // NullPointerException instead of producing a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                return SendValneVo(
                    __typename = __typename
                )
            }
        }
    }

    data class MutationData(
        val sendValneVo: SendValneVo
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], sendValneVo.marshaller())
            }
        }

        override fun toString(): String {
            return "Data(sendValneVo=$sendValneVo)"
        }

        companion object {
            /**
             * The arguments are recorded as references to the operation's variable names, not as
             * values, so they are resolved from variables() when needed.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "sendValneVo",
                    "sendValneVo",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        ),
                        "value" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "value"
                        ),
                        "text" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "text"
                        )
                    ),
                    false,
                    null
                )
            )

            fun map(reader: ResponseReader): MutationData {
                // The !! turns a null sendValneVo into a NullPointerException, matching the
                // non-optional flag in RESPONSE_FIELDS.
                val sendValneVo =
                    reader.readObject(RESPONSE_FIELDS[0]) { reader -> SendValneVo.map(reader) }!!
                return MutationData(
                    sendValneVo = sendValneVo
                )
            }
        }
    }

    companion object MutationCompanion {
        /**
         * Minified once for the class. The $ signs are escaped so that Kotlin keeps them as
         * GraphQL variable markers.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SendValneVo(\$text: String, \$value: Int!, \$id: ValneVoId!) {\n" +
                "  sendValneVo(id: \$id, value: \$value, text: \$text) {\n" +
                "    __typename\n" +
                "  }\n" +
                "}")
        /**
         * A single name object that name() returns for every instance.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "SendValneVo"
            }
        }

    }

}
