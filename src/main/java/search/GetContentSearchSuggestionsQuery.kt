/*
 * Describes an Apollo GraphQL query that asks for content search suggestions for a search term,
 * with an optional limit on their number. The client takes the variables and the minified query
 * text to compose the request body. It then parses the response through responseFieldMapper into
 * Data, which reads the single list field described by Data.FIELDS. The same FIELDS entry drives
 * marshalling Data back out, so reading and writing both follow the query document's one field.
 */
package search

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * As a data class, queries with equal searchTerm and maxCount compare equal. maxCount defaults to
 * absent, not to null.
 */
data class GetContentSearchSuggestionsQuery(val searchTerm: String, val maxCount: Input<Int?> = Input.absent()) :
    Query<GetContentSearchSuggestionsQuery.Data, GetContentSearchSuggestionsQuery.Data, Operation.Variables> {

    override fun operationId() = "4c0caa6f35b473ac4de7cdb47115af9b309740f50f0a36dcb5ddace09d38637e"

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * The query's data type and its wrapped type are the same, so parsed data passes through
     * unchanged.
     */
    override fun wrapData(data: Data?) = data

    /**
     * The JVM field is marked transient, which leaves this anonymous object out of Java
     * serialization.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["searchTerm"] = searchTerm
            // maxCount is added only when maxCount.defined is set, so an unset value is omitted rather
            // than sent as null.
            if (maxCount.defined) this["maxCount"] = maxCount.value
        }

        // Writes the same variables as valueMap. An Input that is defined but holds null is
        // written as an explicit null, while an absent one writes nothing.
        override fun marshaller(): InputFieldMarshaller =
            object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("searchTerm", searchTerm)
                    if (maxCount.defined) writer.writeInt("maxCount", maxCount.value)
                }
            }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Each call returns a new mapper that builds Data through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    override fun composeRequestBody(
        autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetContentSearchSuggestionsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString is copied into an okio Buffer and parsed by the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetContentSearchSuggestionsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Without explicit adapters, parsing uses ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<GetContentSearchSuggestionsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetContentSearchSuggestionsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The default body sets autoPersist to false and includes the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name() = OPERATION

    /**
     * Holds the suggestion strings returned for the single response field.
     */
    data class Data(val contentSearchSuggestions: List<String>) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The callback's value is typed as nullable, hence the null-safe forEach
                    // before each string is written as a list item.
                    writer.writeList(FIELDS[0], contentSearchSuggestions) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeString(it) }
                    }
                }
            }
        }

        companion object {
            /**
             * The single entry describes the list field, binds its arguments to the searchTerm and
             * maxCount variables, marks it as not optional (false) and gives it no conditions
             * (null).
             */
            val FIELDS = arrayOf(
                ResponseField.forList(
                    "contentSearchSuggestions",
                    "contentSearchSuggestions",
                    mapOf(
                        "searchTerm" to mapOf("kind" to "Variable", "variableName" to "searchTerm"),
                        "maxCount" to mapOf("kind" to "Variable", "variableName" to "maxCount")
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! on the list and on each item makes a null anywhere in the response throw
             * NullPointerException while parsing.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    contentSearchSuggestions = reader.readList(FIELDS[0]) { it.readString() }!!.map { it!! }
                )
            }
        }
    }

    companion object {
        /**
         * The document is minified once when the companion is initialised. The ${'$'} escapes keep
         * GraphQL variable markers out of Kotlin string templates.
         */
        private val QUERY_DOCUMENT =
            QueryDocumentMinifier.minify(
                """
                query GetContentSearchSuggestions(${'$'}searchTerm: String!, ${'$'}maxCount: Int) {
                  contentSearchSuggestions(searchTerm: ${'$'}searchTerm, maxCount: ${'$'}maxCount)
                }
                """.trimIndent()
            )

        /**
         * This name matches the operation name in QUERY_DOCUMENT.
         */
        private val OPERATION = object : OperationName {
            override fun name() = "GetContentSearchSuggestions"
        }
    }

}
