/*
 * An Apollo query that sends one search term and reads back a non-null list of suggestion strings.
 * The query text is minified once in the companion, and its SHA-256 hex serves as the operation
 * id. The variables object writes the term under the name searchTerm, which the document expects.
 * Responses are read through Data's invoke, which reads the single list field. The parse and
 * composeRequestBody overloads delegate to Apollo's helpers and use the default scalar adapters
 * when none are passed.
 */
package app.search.popular

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * The content search suggestions for a search term, as plain strings.
 */
data class ContentSearchSuggestionsQuery(
    val searchTerm: String,
) : Query<ContentSearchSuggestionsQuery.Data, ContentSearchSuggestionsQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The field is transient for Java serialization, and the anonymous object captures searchTerm
     * from the constructor.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $searchTerm variable in the query document, or the server
        // receives no value for it.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("searchTerm" to searchTerm)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("searchTerm", searchTerm)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The operation's data type and wrapped type are the same Data, so the data is returned as it
     * is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    override fun name(): OperationName = OPERATION_NAME

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * ByteString input is written into a Buffer and handed to the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * This overload disables auto-persisted queries and includes the query document in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val contentSearchSuggestions: List<String>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], contentSearchSuggestions) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeString(it) }
            }
        }

        companion object {
            /**
             * The arguments bind the field's searchTerm argument to the query variable of the same
             * name, and false marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("contentSearchSuggestions", "contentSearchSuggestions",
                    mapOf("searchTerm" to mapOf("kind" to "Variable", "variableName" to "searchTerm")), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList(RESPONSE_FIELDS[0]) { it.readString() }!!.map { it!! }
            )
        }
    }

    companion object {
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ContentSearchSuggestions(\$searchTerm: String!) {\n" +
                "  contentSearchSuggestions(searchTerm: \$searchTerm)\n" +
                "}"
        )

        /**
         * Hashing the minified text means any change to the document also changes the id that the
         * server has to recognise.
         */
        private val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ContentSearchSuggestions"
        }
    }
}
