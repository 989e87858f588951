/*
 * Describes the SendParticipation GraphQL mutation for the Apollo client. It holds an id and a
 * list of form-element inputs, turns them into a request body, and maps the JSON response into
 * nested Data, SendParticipation and StatusInfo objects. A request starts at composeRequestBody,
 * which passes the operation, its minified query document and its variables to
 * OperationRequestBodyComposer. A response goes through parse into SimpleOperationResponseParser,
 * which uses responseFieldMapper, so DataMapper reads Data, Data reads SendParticipation, and that
 * reads StatusInfo and its statusInfo fragment from app.content. Each nested type's marshaller
 * writes its fields in the same order as its FIELDS array.
 */
package app.graphql.weltevel

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.input2.GenericFormElementInput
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

/**
 * Both constructor values feed the variables object below, so instances with equal id and
 * formInput are equal and produce equal variable maps.
 */
data class SendParticipationMutation(
    val id: String,
    val formInput: List<GenericFormElementInput>
) : Mutation<
        SendParticipationMutation.Data,
        SendParticipationMutation.Data,
        Operation.Variables>
{
    /**
     * Every parse overload ends here. ByteString input is first written into an okio Buffer, and
     * the one-argument forms use ScalarTypeAdapters.DEFAULT for custom scalars such as ID and the
     * status cursor.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendParticipationMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendParticipationMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendParticipationMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendParticipationMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The default body turns automatic persisted queries off and includes the full query document,
     * so the query text is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Fixed identifier for this operation, used by the request composer alongside or instead of
     * the query text.
     */
    override fun operationId(): String = "9d5e9eaa35d374a1871792b7a371a57ecc596791ab549a0e8b9c1fef743ca26e"

    /**
     * Data and the wrapped result are the same type here, so the parsed value passes through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    // Created once per instance and kept out of serialization.
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {

            // Builds a new map on each call. formInput goes in as the list object itself, not as
            // per-element maps.
            override fun valueMap(): Map<String, Any?> {
                val result = mutableMapOf<String, Any?>()
                result["id"] = id
                result["formInput"] = formInput
                return result
            }

            // id is written through the ID custom-scalar adapter. Each formInput element writes
            // itself with its own marshaller, so an empty list yields an empty JSON array.
            override fun marshaller(): InputFieldMarshaller =
                InputFieldMarshaller { writer ->
                    writer.writeCustom("id", CustomScalar.ID, this@SendParticipationMutation.id)
                    writer.writeList("formInput") { listItemWriter ->
                        formInput
                            .forEach { value -> listItemWriter.writeObject(value.marshaller()) }
                    }
                }
        }

    override fun variables(): Operation.Variables = variables

    /**
     * Lets the caller override the false/true pair that the one-argument composeRequestBody uses
     * for persisted queries and query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)


    data class Data(val sendParticipation: SendParticipation) : Operation.Data {
        companion object {
            /**
             * The argument map ties the field's formInput and id arguments to the operation
             * variables of the same names. The false marks the field as non-nullable.
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "sendParticipation",
                    "sendParticipation",
                    mapOf<String, Any>(
                        "formInput" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "formInput"
                        ),
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! turns a missing or null sendParticipation into a NullPointerException instead
             * of producing a Data with a null field.
             */
            fun map(reader: ResponseReader): Data {
                val sendParticipation: SendParticipation = reader.readObject(FIELDS[0]) { input ->
                    SendParticipation.map(input)
                }!!
                return Data(sendParticipation)
            }

        }

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], sendParticipation.marshaller())
        }
    }

    data class SendParticipation(val __typename: String, val cursor: Any?, val statusInfo: StatusInfo) {
        companion object {
            /**
             * map and marshaller index this array by position: 0 is __typename, 1 is the optional
             * cursor and 2 is the required statusInfo. Reordering it would misread fields.
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "cursor",
                    "cursor",
                    null,
                    true,
                    CustomScalar.STATUSCURSOR,
                    null
                ), ResponseField.forObject("statusInfo", "statusInfo", null, false, null)
            )

            fun map(reader: ResponseReader): SendParticipation {
                val __typename: String = reader.readString(FIELDS[0])!!
                // cursor may be absent. Its value is whatever the STATUSCURSOR adapter returns,
                // kept untyped as Any?.
                val cursor: Any? = reader.readCustomType(FIELDS[1] as ResponseField.CustomTypeField)
                val statusInfo: StatusInfo = reader.readObject(FIELDS[2]) { input ->
                    StatusInfo.map(input)
                }!!
                return SendParticipation(__typename, cursor, statusInfo)
            }

        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, cursor)
            writer.writeObject(FIELDS[2], statusInfo.marshaller())
        }
    }

    data class StatusInfo(val __typename: String, val fragments: Fragments) {
        companion object {
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The same reader is passed on to Fragments.map, so the fragment's fields are read
             * from this statusInfo object rather than from a nested one.
             */
            fun map(reader: ResponseReader): StatusInfo {
                val __typename: String = reader.readString(FIELDS[0])!!
                val fragments: Fragments = Fragments.map(reader)
                return StatusInfo(__typename, fragments)
            }

        }

        /**
         * Fragment fields are written into the same writer right after __typename, mirroring how
         * map reads them from one object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val statusInfo: app.content.StatusInfo) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(statusInfo.marshaller())
            }

            companion object {
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment is keyed on __typename and hands the reader to
                 * app.content.StatusInfo.parse. If it returns null, the !! below throws a
                 * NullPointerException and the whole response parse fails.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val statusInfo: app.content.StatusInfo? =
                        reader.readFragment(FIELDS[0]) { reader -> app.content.StatusInfo.parse(reader) }
                    return Fragments(statusInfo!!)
                }

            }

        }
    }

    /**
     * Connects Apollo's ResponseFieldMapper interface to Data.map. It holds no state, and
     * responseFieldMapper creates a new one on each call.
     */
    private class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }

    companion object {

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SendParticipation"
        }

        /**
         * Minified once, when the companion is initialised. It declares id as a non-null ID and
         * formInput as a non-null list of non-null GenericFormElementInput. It also defines the
         * statusInfo and link fragments in the same document, so the spreads inside it resolve.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation " + "SendParticipation" + "(\$id: ID!, \$formInput: [GenericFormElementInput!]!) {\n" +
                    "  sendParticipation(formInput: \$formInput, id: \$id) {\n" +
                    "    __typename\n" +
                    "    cursor\n" +
                    "    statusInfo {\n" +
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
                    "}")

    }

}
