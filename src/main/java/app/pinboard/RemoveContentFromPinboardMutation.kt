/*
 * Removes one content item from one pinboard by sending both ids as ID variables, and reads back
 * only the __typename of the result. The constructor's two ids feed the variables object, whose
 * valueMap and marshaller publish them under the names used by the query document and by the field
 * arguments in Data. Parsing follows the same chain as the other operations: parse hands bytes to
 * the shared parser, responseFieldMapper forwards to Data.parser, and that reads the nested
 * RemoveContentFromPinboard result. Because variables is declared in the body, equality of two
 * mutations depends only on contentId and pinboardId.
 */
package app.pinboard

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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

data class RemoveContentFromPinboardMutation(val contentId: String, val pinboardId: String) : Mutation<RemoveContentFromPinboardMutation.Data, RemoveContentFromPinboardMutation.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // These keys must match $contentId and $pinboardId in QUERY_DOCUMENT and the variableName
        // entries in Data's field arguments.
        override fun valueMap(): Map<String, Any> = mapOf("contentId" to contentId, "pinboardId" to pinboardId)

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("contentId", CustomScalar.ID, contentId)
                writer.writeCustom("pinboardId", CustomScalar.ID, pinboardId)
            }
        }
    }

    override fun operationId(): String = "95afb90e60971deb1db3fd5e8a6ce6198d69e4b3c7620be67796fa0651aff41c"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The same variables object is returned on every call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The ByteString and default-adapter overloads below all end in this one.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveContentFromPinboardMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveContentFromPinboardMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<RemoveContentFromPinboardMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<RemoveContentFromPinboardMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The false and true are autoPersistQueries and withQueryDocument, in the argument order of
     * the three-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.parser.parse(responseReader)
            }
        }
    }

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The value passes through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data?  = data

    data class Data(val removeContentFromPinboard: RemoveContentFromPinboard) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(fields[0], removeContentFromPinboard.marshaller()) }
        }

        class MutationDataParser {
            fun parse(reader: ResponseReader): Data {
                // A null result object throws at !!, so Data never holds a null
                // removeContentFromPinboard.
                val removeContentFromPinboard = reader.readObject(fields[0]) { RemoveContentFromPinboard.parser.parse(it) }!!
                return Data(removeContentFromPinboard)
            }
        }

        companion object {
            /**
             * The argument map ties the field's contentId and pinboardId arguments to the
             * operation variables of the same names; kind Variable marks each one as a variable
             * reference and not a literal.
             */
            private val fields = arrayOf(ResponseField.forObject("removeContentFromPinboard", "removeContentFromPinboard", mapOf("contentId" to mapOf("kind" to "Variable", "variableName" to "contentId"), "pinboardId" to mapOf("kind" to "Variable", "variableName" to "pinboardId")), false, null))

            val parser = MutationDataParser()
        }
    }

    /** Object modelling of data */
    data class RemoveContentFromPinboard(val __typename: String = "Void") {
        /**
         * Only __typename is written, as it is the one field this result carries.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeString(fields[0], __typename) }
        }

        class RemovalResultParser {
            fun parse(reader: ResponseReader): RemoveContentFromPinboard {
                // The parser always passes the __typename it read, so the constructor default
                // applies only when code builds an instance directly; a missing __typename throws
                // at !!.
                val typename = reader.readString(fields[0])!!
                return RemoveContentFromPinboard(typename)
            }
        }

        companion object {
            private val fields = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null))

            val parser = RemovalResultParser()
        }
    }

    companion object {
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String  = "RemoveContentFromPinboard"
        }

        /**
         * The $ signs are escaped so Kotlin does not read $contentId and $pinboardId as string
         * templates; the text is minified once when the companion object initializes.
         */
        private val QUERY_DOCUMENT: String =
                QueryDocumentMinifier.minify(
                        "mutation RemoveContentFromPinboard(\$contentId: ID!, \$pinboardId: ID!) {\n  removeContentFromPinboard(contentId: \$contentId, pinboardId: \$pinboardId) {\n    __typename\n  }\n}")
    }
}
