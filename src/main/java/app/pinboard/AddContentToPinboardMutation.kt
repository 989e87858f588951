/*
 * Apollo GraphQL mutation that sends a content id and a pinboard id as ID variables and reads back
 * the single ID field addContentToPinboard. Request bodies come from OperationRequestBodyComposer,
 * which combines this operation's minified QUERY_DOCUMENT with the variables object. Every parse
 * overload ends in SimpleOperationResponseParser, which is given this operation and so builds Data
 * through responseFieldMapper and Data.map. FIELDS describes the response field once, and both
 * reading and writing Data use it.
 */
package app.pinboard

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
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
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class AddContentToPinboardMutation(
    val contentId: String,
    val pinboardId: String
) : Mutation<AddContentToPinboardMutation.Data, AddContentToPinboardMutation.Data, Operation.Variables> {

    /**
     * Lets the parser build Data from a ResponseReader by delegating to Data.map.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }

    override fun composeRequestBody(
        includeOptimistic: Boolean,
        includeDeferred: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, includeOptimistic, includeDeferred, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type in the Mutation signature, so it is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AddContentToPinboardMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString is copied into a new okio Buffer and parsed as a source, and the overloads
     * without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AddContentToPinboardMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<AddContentToPinboardMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<AddContentToPinboardMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The short form fixes includeOptimistic to false and includeDeferred to true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object :
        Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = object :
            InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // These names must match $contentId and $pinboardId in QUERY_DOCUMENT so that the
                // values bind to the declared variables.
                writer.writeCustom("contentId", CustomScalar.ID, contentId)
                writer.writeCustom("pinboardId", CustomScalar.ID, pinboardId)
            }
        }

        override fun valueMap(): Map<String, Any> = mapOf(
            "contentId" to contentId,
            "pinboardId" to pinboardId
        ) as Map<String, Any>
    }

    data class Data(val addContentToPinboard: String) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeCustom(FIELDS[0] as ResponseField.CustomTypeField, addContentToPinboard)
            }
        }

        companion object {
            /**
             * A single custom-type field whose response name and field name are both
             * addContentToPinboard; its arguments refer to the two operation variables by name,
             * and false marks it as not optional.
             */
            private val FIELDS = arrayOf<ResponseField>(
                ResponseField.forCustomType(
                    "addContentToPinboard", "addContentToPinboard", mapOf(
                        "contentId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "contentId"
                        ),
                        "pinboardId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "pinboardId"
                        )
                    ), false, CustomScalar.ID, null
                )
            )

            /**
             * The !! throws a NullPointerException if the response holds null for this field.
             */
            fun map(reader: ResponseReader): Data = Data(
                addContentToPinboard = reader.readCustomType<String>(FIELDS[0] as ResponseField.CustomTypeField)!!
            )
        }
    }

    companion object {
        /**
         * The backslashes keep $contentId and $pinboardId literal rather than Kotlin string
         * templates, and the text is minified once when the companion is initialized.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation AddContentToPinboard(\$contentId: ID!, \$pinboardId: ID!) {\n" +
                "  addContentToPinboard(contentId: \$contentId, pinboardId: \$pinboardId)\n" +
                "}")
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddContentToPinboard"
        }
    }

    /**
     * Returns a fixed string as the operation id.
     */
    override fun operationId(): String = "df5644419e8fcab8fa63eb61d6e3cb95152231b07184a1e299cde03da63346fd"
}
