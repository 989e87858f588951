/*
 * Describes one Apollo GraphQL query that fetches a store's current opening status by its ID and
 * turns the JSON reply into typed Kotlin objects. A caller builds the query with an ID.
 * composeRequestBody serialises the query document or its identifier together with the variables.
 * parse feeds the server reply through SimpleOperationResponseParser, which calls
 * responseFieldMapper and so Data, Store and OpeningInfo in turn, each reading its fields by
 * position from its own FIELDS array. The marshaller methods walk the same tree the other way to
 * write the data back out, so the order of each FIELDS array must match the indexes its reader and
 * marshaller use.
 */
package app.stores

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.ByteString
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.OpenClosedStatus

/**
 * Query with a single required ID variable; the whole response type is Data, and wrapData passes
 * it through unchanged, so the data and wrapped types are the same.
 */
class GetOpeningConditionsQuery(val id: String) : Query<GetOpeningConditionsQuery.Data,
        GetOpeningConditionsQuery.Data, Operation.Variables> {

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetOpeningConditionsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Writes the bytes into a fresh okio Buffer so the BufferedSource overload does the actual
     * parsing; the one-argument overloads below only supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetOpeningConditionsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetOpeningConditionsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetOpeningConditionsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional false and true mean autoPersistQueries off and withQueryDocument on, so the
     * full query text is sent; the three-argument overload below lets the caller choose both.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name() = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters) =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = autoPersistQueries,
                    withQueryDocument = withQueryDocument,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    /**
     * Two queries are equal when their id strings match, which keeps equals consistent with
     * hashCode below; no other state takes part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetOpeningConditionsQuery) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "GetOpeningConditionsQuery(id=$id)"
    }

    @Transient
    private val variables = object : Operation.Variables() {
        // Writes id through the ID custom scalar type, so whatever adapter ScalarTypeAdapters
        // holds for that type decides its JSON form.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("id", CustomScalar.ID, this@GetOpeningConditionsQuery.id)
        }

        // LinkedHashMap keeps entries in insertion order; here it holds the single key id.
        override fun valueMap(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            map.put("id", id)
            return map
        }
    }

    /**
     * Object returned under the store response key; __typename is the GraphQL type name the server
     * reports for it.
     */
    data class Store(
            val __typename: String,
            val openingInfo: OpeningInfo
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(FIELDS [0], __typename)
                // Nests the opening info's own marshaller under FIELDS[1], so it is written as a
                // child object rather than flattened.
                writer.writeObject(FIELDS [1], openingInfo.marshaller())
            }
        }

        companion object {

            /**
             * Index 0 is __typename and index 1 is openingInfo; both are marked non-optional, and
             * invoke below relies on these positions.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", // field name
                            null, // field arguments
                            false, // optional field
                            null // condition
                    ),
                    ResponseField.forObject("openingInfo",
                            "openingInfo", // field name
                            null, // field arguments
                            false, // optional field
                            null // condition
                    )
            )

            operator fun invoke(reader: ResponseReader): Store {
                // The !! turns a missing or null value into a NullPointerException, so a reply
                // without these required fields fails parsing instead of producing a partial
                // Store.
                val __typename = reader.readString(FIELDS [0])!!
                val openingInfo: OpeningInfo = reader.readObject(FIELDS [1]) { reader ->
                    OpeningInfo.invoke(reader)
                }!!
                return Store(
                        __typename = __typename,
                        openingInfo = openingInfo
                )
            }
        }
    }

    /**
     * Only nextStatusChangeText may be null; the other three fields are required, and status is
     * held as the OpenClosedStatus enum rather than as raw text.
     */
    data class OpeningInfo(
            val __typename: String,
            val status: OpenClosedStatus,
            val statusText: String,
            val nextStatusChangeText: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(FIELDS [0], __typename)
                // Writes the enum back as its raw string, the inverse of fromRawValue in invoke
                // below.
                writer.writeString(FIELDS [1], status.rawValue)
                writer.writeString(FIELDS [2], statusText)
                // nextStatusChangeText may be null here and is passed to writeString as is.
                writer.writeString(FIELDS [3], nextStatusChangeText)
            }
        }

        companion object {

            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", // field name
                            null, // field arguments
                            false, // optional field
                            null // condition
                    ),
                    ResponseField.forEnum("status",
                            "status", // field name
                            null, // field arguments
                            false, // optional field
                            null // condition
                    ),
                    ResponseField.forString("statusText",
                            "statusText", // field name
                            null, // field arguments
                            false, // optional field
                            null // condition
                    ),
                    ResponseField.forString("nextStatusChangeText",
                            "nextStatusChangeText", // field name
                            null, // field arguments
                            true, // optional field
                            null // condition
                    )
            )

            operator fun invoke(reader: ResponseReader): OpeningInfo {
                val __typename = reader.readString(FIELDS [0])!!
                // The enum arrives as a string and is converted with fromRawValue; a null value
                // throws at it!! before any conversion.
                val status = reader.readString(FIELDS [1]).let { OpenClosedStatus.fromRawValue(it!!) }
                val statusText = reader.readString(FIELDS [2])!!
                // No !! here because index 3 is declared optional, so a null from the server stays
                // null.
                val nextStatusChangeText = reader.readString(FIELDS [3])
                return OpeningInfo(
                        __typename = __typename,
                        status = status,
                        statusText = statusText,
                        nextStatusChangeText = nextStatusChangeText
                )
            }
        }
    }

    data class Data(
            val store: Store
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(FIELDS [0], store.marshaller())
            }
        }

        companion object {

            /**
             * The response key is store while the server field is storeV2, matching the alias in
             * the query document; the argument map binds storeV2's id argument to the query
             * variable named id, so the value from variables() is what the server receives.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("store",
                            "storeV2", // field name
                            mapOf("id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            )), // field arguments
                            false, // optional field
                            null // condition
                    )
            )

            operator fun invoke(reader: ResponseReader): Data {
                val store: Store = reader.readObject(FIELDS [0]) { reader ->
                    Store.invoke(reader)
                }!!
                return Data(
                        store = store
                )
            }
        }
    }

    companion object {

        /**
         * Fixed identifier returned by operationId().
         */
        private const val OPERATION_ID: String = "af0fb7ec3124c87119edd56175031e0827141d03d586499e2bac9bd2da684f11"

        /**
         * Minified once when the companion loads; the dollar signs are escaped so Kotlin keeps $id
         * literal instead of treating it as a string template.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query GetOpeningConditions(\$id: ID!) {\n" +
                        "  store: storeV2(id: \$id) {\n" +
                        "    __typename\n" +
                        "    openingInfo {\n" +
                        "      __typename\n" +
                        "      status\n" +
                        "      statusText\n" +
                        "      nextStatusChangeText\n" +
                        "    }\n" +
                        "  }\n" +
                        "}"
        )

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetOpeningConditions"
        }
    }
}
