/*
 * Describes the SendHcOnboardingSelection GraphQL mutation, which posts a list of ids and reads
 * back only the __typename of its result. The selection list held by the data class is exposed
 * through a variables object. That object lists the value for argument resolution and writes each
 * entry into the request body as an ID custom scalar. The response is parsed the same way a
 * query's would be: Data wraps a non-null sendHcOnboardingSelection, and a missing value throws
 * during map. The parse and composeRequestBody overloads end in SimpleOperationResponseParser and
 * OperationRequestBodyComposer, and they use ScalarTypeAdapters.DEFAULT when no adapters are
 * given.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import de.braletix.app.data.graphql.type.CustomScalar
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Sends the option ids chosen in the home-conditions onboarding, in list order.
 */
data class SendHcOnboardingSelectionMutation(
    val selection: List<String>
) : Mutation<SendHcOnboardingSelectionMutation.Data, SendHcOnboardingSelectionMutation.Data, Operation.Variables> {

    /**
     * This field is marked JVM-transient so that serialization skips it. It reads selection from
     * the enclosing instance. The data class's equals and hashCode ignore it, because it is not a
     * constructor property.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Supplies the value that the argument descriptor in Data.FIELDS points to by the name
        // selection.
        override fun valueMap(): Map<String, Any> = mapOf("selection" to selection)

        // Writes selection as a list in its own order, encoding each id through the ID scalar
        // adapter.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeList("selection") { listItemWriter ->
                selection.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
            }
        }
    }

    data class Data(val sendHcOnboardingSelection: SendHcOnboardingSelection) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], sendHcOnboardingSelection.marshaller())
        }

        companion object {
            /**
             * The argument map marks selection as a reference to the operation variable of that
             * name, resolved from valueMap rather than given as a literal. false marks the field
             * as non-optional.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "sendHcOnboardingSelection", "sendHcOnboardingSelection",
                    mapOf("selection" to mapOf("kind" to "Variable", "variableName" to "selection")), false, null
                )
            )

            /**
             * !! throws if the mutation result is missing or null.
             */
            fun map(reader: ResponseReader): Data =
                Data(reader.readObject(FIELDS[0]) { SendHcOnboardingSelection.map(it) }!!)
        }
    }

    /**
     * Only __typename is requested, so the result carries nothing else.
     */
    data class SendHcOnboardingSelection(val __typename: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader): SendHcOnboardingSelection =
                SendHcOnboardingSelection(reader.readString(FIELDS[0])!!)
        }
    }

    /**
     * Returned by operationId() and sent as the persisted-query id when composeRequestBody is
     * asked for one.
     */
    override fun operationId(): String = "e024ae7337b5a21a33d0282841affe20b56f10c41ca6506f33efb1875d9ca8e8"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the same variables object on every call.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { reader -> Data.map(reader) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * Sends the full mutation text without a persisted-query id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    companion object {
        // Each ${'$'} puts a literal dollar sign into the string, so the document declares
        // $selection as a required list of required IDs.
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation SendHcOnboardingSelection(${'$'}selection: [ID!]!) {
            |  sendHcOnboardingSelection(selection: ${'$'}selection) {
            |    __typename
            |  }
            |}
            """.trimMargin()
        )

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SendHcOnboardingSelection"
        }
    }
}
