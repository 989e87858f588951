/*
 * Describes the GetOnboardingSteps GraphQL query for the Apollo client and turns its JSON response
 * into nested data classes. Data holds hcOnboarding, which holds the steps, and each step holds
 * its options. Each level pairs a FIELDS array with a map function that reads fields by index and
 * a marshaller that writes them back by the same indices. The array order, the reader calls, the
 * writer calls and QUERY_DOCUMENT must therefore stay aligned. Every field except Step.title is
 * declared non-optional and read with !!, so a null in any of them throws while parsing. The parse
 * and composeRequestBody overloads all end in SimpleOperationResponseParser and
 * OperationRequestBodyComposer, and they use ScalarTypeAdapters.DEFAULT when no adapters are
 * given.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.LayoutMode
import de.braletix.app.data.graphql.type.SelectionMode2
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The steps of the home-conditions onboarding, each with its options. Takes no variables.
 */
class OnboardingStepsQuery : Query<OnboardingStepsQuery.Data, OnboardingStepsQuery.Data, Operation.Variables> {

    /**
     * Root of the response. hcOnboarding is required, so a response without it fails in map rather
     * than producing a Data that holds a null.
     */
    data class Data(val hcOnboarding: HcOnboarding) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], hcOnboarding.marshaller())
        }

        companion object {
            /**
             * The fourth argument, false, marks the field as non-optional. The response name and
             * the field name are equal because the query uses no alias.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("hcOnboarding", "hcOnboarding", null, false, null)
            )

            /**
             * readObject passes a nested reader to HcOnboarding.map. The !! throws
             * NullPointerException if hcOnboarding is missing or null.
             */
            fun map(reader: ResponseReader): Data =
                Data(reader.readObject(FIELDS[0]) { HcOnboarding.map(it) }!!)
        }
    }

    data class HcOnboarding(
        val __typename: String,
        val steps: List<Step>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The safe call only satisfies the writer's nullable list parameter, because steps is
            // non-null here. Each step is written through its own marshaller, in list order.
            writer.writeList(FIELDS[1], steps) { list, listItemWriter ->
                list?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is steps. Both map and marshaller address the
             * fields by these indices.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("steps", "steps", null, false, null)
            )

            /**
             * readList yields elements that may be null. The first !! rejects a missing list, and
             * map { it!! } rejects any null element. For example, [step, null] throws on the
             * second element.
             */
            fun map(reader: ResponseReader): HcOnboarding = HcOnboarding(
                reader.readString(FIELDS[0])!!,
                reader.readList(FIELDS[1]) { item -> item.readObject { Step.map(it) } }!!.map { it!! }
            )
        }
    }

    /**
     * title is the only nullable field of a step. selectionType and layoutType are enums decoded
     * from their raw strings.
     */
    data class Step(
        val __typename: String,
        val title: String?,
        val description: String,
        val selectionType: SelectionMode2,
        val layoutType: LayoutMode,
        val isSelectionRequired: Boolean,
        val options: List<Option>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], title)
            writer.writeString(FIELDS[2], description)
            // Enums are written as their rawValue strings, which is the form that fromRawValue
            // reads back in map.
            writer.writeString(FIELDS[3], selectionType.rawValue)
            writer.writeString(FIELDS[4], layoutType.rawValue)
            writer.writeBoolean(FIELDS[5], isSelectionRequired)
            writer.writeList(FIELDS[6], options) { list, listItemWriter ->
                list?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * Seven fields, in the order that map reads them and marshaller writes them. Only
             * title is marked optional (true).
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forEnum("selectionType", "selectionType", null, false, null),
                ResponseField.forEnum("layoutType", "layoutType", null, false, null),
                ResponseField.forBoolean("isSelectionRequired", "isSelectionRequired", null, false, null),
                ResponseField.forList("options", "options", null, false, null)
            )

            /**
             * The arguments are positional, so their order must match both the constructor and the
             * FIELDS indices. Which constant an unexpected raw value produces is decided by
             * fromRawValue.
             */
            fun map(reader: ResponseReader): Step = Step(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2])!!,
                SelectionMode2.fromRawValue(reader.readString(FIELDS[3])!!),
                LayoutMode.fromRawValue(reader.readString(FIELDS[4])!!),
                reader.readBoolean(FIELDS[5])!!,
                reader.readList(FIELDS[6]) { item -> item.readObject { Option.map(it) } }!!.map { it!! }
            )
        }
    }

    data class Option(
        val __typename: String,
        val id: String,
        val image: String,
        val title: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // FIELDS is typed as an array of ResponseField, so the entries built by forCustomType
            // must be cast back to CustomTypeField before writeCustom accepts them.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, image)
            writer.writeString(FIELDS[3], title)
        }

        companion object {
            /**
             * id and image are declared as the ID and URL custom scalars. The ScalarTypeAdapters
             * given to parse therefore decide how their JSON values become String.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * readCustomType<String> converts each value through the adapter registered for its
             * scalar. The !! throws if the value is absent.
             */
            fun map(reader: ResponseReader): Option = Option(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[3])!!
            )
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query declares no variables, so an empty set is sent.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is returned unchanged, so the wrapped type and the data type are the same.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { reader -> Data.map(reader) }

    /**
     * Every other parse overload ends in this call.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The two flags decide whether the body carries the persisted-query id from operationId() and
     * whether it carries the query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * Sends the full query text without a persisted-query id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    companion object {
        // Returned by operationId(). It is sent as the persisted-query id when composeRequestBody
        // is asked for one.
        const val OPERATION_ID: String = "b88ade7c4b71a10a28ad6b29fd0f34a449e51ec2352fe2df5f130dcd21bfeccf"

        // trimMargin strips each line up to and including its leading |. minify then compacts the
        // whitespace before the text is sent.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query GetOnboardingSteps {
            |  hcOnboarding {
            |    __typename
            |    steps {
            |      __typename
            |      title
            |      description
            |      selectionType
            |      layoutType
            |      isSelectionRequired
            |      options {
            |        __typename
            |        id
            |        image
            |        title
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        // The name must match the query name declared in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetOnboardingSteps"
        }
    }
}
