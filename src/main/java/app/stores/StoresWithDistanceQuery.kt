/*
 * Describes one GraphQL query for Apollo: the storesWithDistanceToUserStore field for a given
 * filter, each entry holding a store and a distance in kilometres. On the request side, the filter
 * enters through the variables object, and OperationRequestBodyComposer builds the body from this
 * operation. On the response side, every parse overload reaches SimpleOperationResponseParser,
 * which runs responseFieldMapper, then Data.map, StoreWithDistance.map and Store.map in turn. Each
 * nested class keeps a private fields array that both its map and its marshaller index by
 * position, so the two must stay in step.
 */
package app.stores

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
import de.braletix.app.data.graphql.type.StoreFlowAction
import okio.ByteString

/**
 * Holds the filter as the only input; the request variables, equality, hashing and toString all
 * derive from it.
 */
class StoresWithDistanceQuery(val filter: StoreFlowAction) :
    Query<StoresWithDistanceQuery.Data, StoresWithDistanceQuery.Data, Operation.Variables> {
    companion object {
        /**
         * Built once per class load and returned by name().
         */
        val operationName: OperationName =
            object : OperationName {
                override fun name(): String = "GetStoresWithDistanceToUserStore"
            }

        /**
         * Minified once per class load; the document's $filter variable must keep the same name as
         * the "filter" key written by the variables object, and every __typename selected here is
         * read as non-null by the map functions below.
         */
        private val query = QueryDocumentMinifier.minify(
            "query GetStoresWithDistanceToUserStore(\$filter: StoresFilter!) {\n" +
            "  storesWithDistanceToUserStore(filter: \$filter) {\n" +
            "    __typename\n" +
            "    store {\n" +
            "      __typename\n" +
            "      id\n" +
            "      name\n" +
            "      street\n" +
            "      zip\n" +
            "      city\n" +
            "    }\n" +
            "    distanceInKm\n" +
            "  }\n" +
            "}"
        )
    }

    /**
     * All four parse overloads end here: ByteString input is first copied into a Buffer, and the
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<StoresWithDistanceQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<StoresWithDistanceQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<StoresWithDistanceQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<StoresWithDistanceQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes false and true for the autoPersist and withQueryDocument parameters seen in the
     * three-argument overload, so this default body carries the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = operationName

    override fun operationId(): String = "b005136a37d587daf124edb76b5d77082935061a57a32853f26c41be1432ad6c"

    override fun queryDocument(): String = query

    /**
     * Data already serves as both the raw and the wrapped result type, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    // The filter is sent as its raw string value.
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Builds a new map on each call and stores the StoreFlowAction object itself, whereas
            // marshaller writes only its rawValue string.
            override fun valueMap(): MutableMap<String, Any> {
                val result = mutableMapOf<String, Any>()
                result["filter"] = filter
                return result
            }

            // The qualified this is needed because a bare this here refers to the anonymous
            // Variables object, not to the query.
            override fun marshaller(): InputFieldMarshaller =
                InputFieldMarshaller { writer ->
                    writer.writeString("filter", this@StoresWithDistanceQuery.filter.rawValue)
                }
        }

    override fun variables(): Operation.Variables = variables

    /**
     * Gives the parser its entry point; reading begins at Data.map with the root response reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { responseReader -> Data.map(responseReader) }

    /**
     * Lets the caller pick both flags, unlike composeRequestBody(scalarTypeAdapters), which fixes
     * them.
     */
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    /**
     * Two queries count as equal exactly when their filters are equal, and hashCode hashes only
     * the filter, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoresWithDistanceQuery) return false
        return filter == other.filter
    }

    override fun hashCode(): Int = filter.hashCode()

    override fun toString(): String = "GetStoresWithDistanceToUserStoreQuery(filter=$filter)"

    data class Data(
        public val storesWithDistanceToUserStore: List<StoreWithDistance>
    ) : Operation.Data {
        /**
         * Writes the list under fields[0], with each element written through its own
         * StoreWithDistance marshaller; a null list value yields no element writes.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeList(fields[0], storesWithDistanceToUserStore) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }

        public companion object {
            /**
             * The argument map binds the field's filter argument to the operation variable named
             * filter, the same key used by valueMap.
             */
            private val fields = arrayOf(ResponseField.forList("storesWithDistanceToUserStore", "storesWithDistanceToUserStore",
            mapOf<String, Any?>("filter" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "filter")), false, null)
            )

            /**
             * Both the list and each of its elements are asserted non-null: a response whose list
             * is [entry, null] throws NullPointerException at the second element instead of
             * dropping it.
             */
            public fun map(reader: ResponseReader): Data{
                val storesWithDistanceToUserStore = reader.readList<StoreWithDistance>(fields[0]) { listItemReader ->
                    listItemReader.readObject<StoreWithDistance> { objectReader ->
                        StoreWithDistance.map(objectReader)
                    }
                }!!.map {
                    it!!
                }
                return Data(storesWithDistanceToUserStore = storesWithDistanceToUserStore )
            }
        }
    }

    /**
     * Only distanceInKm is nullable, matching the optional flag set to true on its field
     * definition, while __typename and store are required.
     */
    data class StoreWithDistance(
        val __typename: String,

        val store: Store,

        val distanceInKm: Double?
    ) {
        /**
         * Writes in the same order and with the same indices as fields, nesting the store through
         * Store.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], store.marshaller())
            writer.writeDouble(fields[2], distanceInKm)
        }

        override fun toString(): String =
            "StoresWithDistanceToUserStore(__typename=${__typename}, store=$store, distanceInKm=$distanceInKm)"

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("store", "store", null, false, null),
                ResponseField.forDouble("distanceInKm", "distanceInKm", null, true, null)
            )

            /**
             * A missing __typename or store throws through the !! assertions, whereas a missing
             * distance simply becomes null.
             */
            fun map(reader: ResponseReader): StoreWithDistance {
                val __typename = reader.readString(fields[0])!!
                val store = reader.readObject<Store>(fields[1]) { objectReader ->
                    Store.map(objectReader)
                }!!
                val distanceInKm = reader.readDouble(fields[2])
                return StoreWithDistance(__typename, store, distanceInKm)
            }
        }
    }

    /**
     * Every property is a non-null String, mirroring the false optional flag on each of the six
     * fields.
     */
    data class Store(
        val __typename: String,

        val id: String,

        val name: String,

        val street: String,

        val zip: String,

        val city: String
    ) {
        /**
         * Indices 0 to 5 follow the order of the fields array; reordering one without the other
         * would write values under the wrong names.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], id)
            writer.writeString(fields[2], name)

            writer.writeString(fields[3], street)
            writer.writeString(fields[4], zip)
            writer.writeString(fields[5], city)
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("street", "street", null, false, null),
                ResponseField.forString("zip", "zip", null, false, null),
                ResponseField.forString("city", "city", null, false, null))

            /**
             * Reads the six strings by the same indices; any one missing or null throws
             * NullPointerException, so a partially filled store never gets built.
             */
            fun map(reader: ResponseReader): Store {
                val __typename = reader.readString(fields[0])!!
                val id = reader.readString(fields[1])!!
                val name = reader.readString(fields[2])!!
                val street = reader.readString(fields[3])!!
                val zip = reader.readString(fields[4])!!
                val city = reader.readString(fields[5])!!
                return Store(__typename, id, name, street, zip, city)
            }
        }
    }
}
