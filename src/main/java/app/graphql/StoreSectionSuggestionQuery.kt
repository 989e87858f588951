/*
 * Describes a GraphQL query, built on the Apollo runtime, that asks for section-name suggestions
 * for a term within one store and returns them as a flat list of strings. The caller supplies
 * storeID and term. Apollo composes the request from QUERY_DOCUMENT and the variables, and a reply
 * flows through a parse overload into responseFieldMapper and Data.map. There are no nested
 * objects or fragments, so Data holds only the list. Instances compare and hash by storeID and
 * term.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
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
import okio.ByteString

class StoreSectionSuggestionQuery(
    val storeID: String,
    val term: String
) : Query<StoreSectionSuggestionQuery.Data, StoreSectionSuggestionQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // storeID goes out as the custom scalar CustomScalar.ID and term as a String. The keys
        // must equal the $storeID and $term declared in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("storeID", CustomScalar.ID, storeID)
            writer.writeString("term", term)
        }

        override fun valueMap(): Map<String, Any?> = mapOf("storeID" to storeID, "term" to term)
    }

    /**
     * The root of response reading: Apollo hands over a reader on the data object, and Data.map
     * turns it into the suggestion list.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.map(responseReader) }

    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Every parse overload funnels here. ByteString input is first written into a new Buffer, and
     * calls without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<StoreSectionSuggestionQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<StoreSectionSuggestionQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<StoreSectionSuggestionQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<StoreSectionSuggestionQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Fixes autoPersist to false and withQueryDocument to true, so the request always includes the
     * query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Equality depends only on storeID and term, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreSectionSuggestionQuery) return false
        if (storeID != other.storeID) return false
        if (term != other.term) return false
        return true
    }

    /**
     * Combines the two hashes with the multiplier 31. For a storeID hash of 2 and a term hash of
     * 3, the result is 31 * 2 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = storeID.hashCode()
        result = 31 * result + term.hashCode()
        return result
    }

    /**
     * No wrapping is needed, so the data, or null, passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun toString(): String =
            "GetStoreSectionSuggestionQuery(storeID=$storeID, term=$term)"

    data class Data(
        val storeSectionSuggestions: List<String>
    ) : Operation.Data {
        /**
         * Writes each suggestion as a plain string element of the storeSectionSuggestions list.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(fields[0], storeSectionSuggestions) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeString(value) } }
        }

        companion object {
            /**
             * Binds the field's storeId and searchTerm arguments to the storeID and term variables
             * by name. The false declares the list non-nullable.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forList("storeSectionSuggestions", "storeSectionSuggestions", mapOf<String, Any>(
                    "storeId" to mapOf<String, Any>(
                      "kind" to "Variable", 
                      "variableName" to "storeID"
                    ), 
                    "searchTerm" to mapOf<String, Any>(
                      "kind" to "Variable", 
                      "variableName" to "term"
                    )
                  ), false, null)
            )

            /**
             * Each element is read as a String, and a null element throws through !!, as does a
             * missing list. An empty array gives an empty storeSectionSuggestions.
             */
            fun map(reader: ResponseReader): Data {
                val storeSectionSuggestions = reader.readList<String>(fields[0]) { reader ->
                    reader.readString()!!
                }!!.map { it!! }
                return Data(
                    storeSectionSuggestions = storeSectionSuggestions
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "9e9ffcac7014ab6d7178184babd49e66965cd2b1df04e33b0a2a434efa06a755"

        /**
         * The field is a list of scalars, so the query selects no subfields. The ${"$"} yields a
         * literal dollar sign in the raw string before trimMargin and minify run.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """query GetStoreSectionSuggestion(${"$"}storeID: ID!, ${"$"}term: String!) {
  |  storeSectionSuggestions(storeId: ${"$"}storeID, searchTerm: ${"$"}term)
  |}
  """.trimMargin()
        )

        /**
         * Reported by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetStoreSectionSuggestion"
        }
    }
}
