/*
 * Describes a GraphQL query, built on the Apollo runtime, that searches one store's sections for a
 * term and returns full section records. A caller constructs it with storeID and term; Apollo
 * builds the request body from QUERY_DOCUMENT, variables() and operationId(). On reply, the parse
 * overloads pass the JSON to responseFieldMapper, which descends Data.map, then
 * StoreSectionsSearch.map, then Fragments.map and then StoreSection.map. Each marshaller() walks
 * the same tree the other way to write the data back out, in the order that map reads it. Two
 * instances are equal when their storeID and term are equal.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.StoreSection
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

class StoreSectionSearchQuery(
    val storeID: String,
    val term: String
) : Query<StoreSectionSearchQuery.Data, StoreSectionSearchQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes storeID as the custom scalar CustomScalar.ID and term as a plain String. The keys
        // are the variable names declared in QUERY_DOCUMENT, so renaming one side alone breaks the
        // binding.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("storeID", CustomScalar.ID, storeID)
            writer.writeString("term", term)
        }

        override fun valueMap(): Map<String, Any?> = mapOf("storeID" to storeID, "term" to term)
    }

    /**
     * Apollo calls this with a reader placed on the response's data object, and Data.map builds
     * the whole result tree from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.map(responseReader) }

    /**
     * Passes this query and the caller's flags straight to Apollo's composer, which takes the
     * variables, name, id and query text from this object.
     */
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Every parse overload ends here. ByteString input is written into a fresh Buffer, and a
     * missing adapters argument becomes ScalarTypeAdapters.DEFAULT. So parse(bytes) runs
     * parse(Buffer().write(bytes), DEFAULT) and then this parser.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<StoreSectionSearchQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<StoreSectionSearchQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<StoreSectionSearchQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<StoreSectionSearchQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses autoPersist false and withQueryDocument true, so the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Value equality on both variables, so two queries for the same store and term are
     * interchangeable, for example as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreSectionSearchQuery) return false
        if (storeID != other.storeID) return false
        if (term != other.term) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier combination, consistent with equals. For a storeID hash of 5
     * and a term hash of 7, the result is 31 * 5 + 7 = 162.
     */
    override fun hashCode(): Int {
        var result = storeID.hashCode()
        result = 31 * result + term.hashCode()
        return result
    }

    /**
     * Data is already the final type, so it is returned unchanged, and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun toString(): String =
            "GetStoreSectionSearchQuery(storeID=$storeID, term=$term)"

    data class StoreSectionsSearch(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment's fields into the same object, mirroring
         * the order in which map reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val storeSection: StoreSection
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(storeSection.marshaller())
            }

            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the StoreSection fields from the same object that the enclosing
                 * StoreSectionsSearch is read from. The !! makes a missing fragment fail with a
                 * NullPointerException rather than produce a half-built result.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val storeSection = reader.readFragment<StoreSection>(fields[0]) { reader ->
                        StoreSection.map(reader)
                    }!!
                    return Fragments(
                        storeSection = storeSection
                    )
                }
            }
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the required __typename, where null throws through !!. It then hands the same
             * reader to Fragments.map, so the section fields come from this object and not from a
             * nested one.
             */
            fun map(reader: ResponseReader): StoreSectionsSearch {
                val __typename = reader.readString(fields[0])!!
                val fragments = Fragments.map(reader)
                return StoreSectionsSearch(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    data class Data(
        val storeSectionsSearch: List<StoreSectionsSearch>
    ) : Operation.Data {
        /**
         * Writes each list entry as a nested object through that entry's own marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(fields[0], storeSectionsSearch) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
        }

        companion object {
            /**
             * The arguments map binds the GraphQL arguments storeId and searchTerm to the
             * variables storeID and term by name. The false marks the list as non-nullable.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forList("storeSectionsSearch", "storeSectionsSearch", mapOf<String, Any>(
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
             * The list and every element must be present: a null list or a null item ends in a
             * NullPointerException from !!. An empty list gives a Data with an empty
             * storeSectionsSearch.
             */
            fun map(reader: ResponseReader): Data {
                val storeSectionsSearch = reader.readList<StoreSectionsSearch>(fields[0]) { reader ->
                    reader.readObject<StoreSectionsSearch> { reader -> StoreSectionsSearch.map(reader) }!!
                }!!.map { it!! }
                return Data(
                    storeSectionsSearch = storeSectionsSearch
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "4123b281b968169533724a43b7781e34180db0a5ae623ae2860296bf50ca281b"

        /**
         * Minified once, when the companion loads. The ${"$"} puts a literal dollar sign into the
         * raw string, and trimMargin strips the leading whitespace and the | on each line.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """query GetStoreSectionSearch(${"$"}storeID: ID!, ${"$"}term: String!) {
  |  storeSectionsSearch(storeId: ${"$"}storeID, searchTerm: ${"$"}term) {
  |    __typename
  |    ...storeSection
  |  }
  |}
  |fragment storeSection on StoreSection {
  |  __typename
  |  id
  |  name
  |  image
  |  location {
  |    __typename
  |    aisleNumber
  |    floorNumber
  |    text
  |  }
  |  sectionIds
  |  isRoot
  |}
  """.trimMargin()
        )

        /**
         * The name that name() reports. It matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetStoreSectionSearch"
        }
    }
}
