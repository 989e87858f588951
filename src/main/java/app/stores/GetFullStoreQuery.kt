/*
 * Describes one GraphQL query that fetches a single store by id and turns the reply into typed
 * Data and Store objects. The id reaches requests through variables(), and the composeRequestBody
 * overloads encode the operation, by default with the query text and without automatic persisting.
 * Replies go through parse, which hands this query to SimpleOperationResponseParser so
 * responseFieldMapper can build Data and then Store. Each nested type indexes a FIELDS array from
 * its marshaller and reader, and that order has to track the selection list in QUERY_DOCUMENT.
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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

data class GetFullStoreQuery(val id: String
) : Query<GetFullStoreQuery.Data, GetFullStoreQuery.Data, Operation.Variables> {
    /**
     * Declared outside the constructor, so it is not part of data class equality or copy, and it
     * is marked transient on the JVM.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the id as the ID custom scalar under the name id, matching the $id: ID!
        // declaration in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("id", CustomScalar.ID, this@GetFullStoreQuery.id)
        }

        // Builds a new one-entry map on every call rather than sharing one instance.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["id"] = this@GetFullStoreQuery.id
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetFullStoreQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload does the parsing; the
     * no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetFullStoreQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetFullStoreQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetFullStoreQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Positional arguments mean autoPersistQueries = false and withQueryDocument = true, in the
     * same order as the named overload below, so the default body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Fixed for every instance regardless of id; only the variables differ between requests.
     */
    override fun operationId(): String =
        "e24deb3607fc1483558e6ae44c61899dfb5a1f61724b2be3b64ccf017c4c6bb0"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both raw and wrapped type, so the value, including null, passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.fromResponse(reader)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this@GetFullStoreQuery,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Returns the same object each time; its values read the current id through
     * this@GetFullStoreQuery.
     */
    override fun variables(): Operation.Variables = variables


    data class Data(val store: Store) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], this@Data.store.marshaller())
        }

        companion object {
            /**
             * Response name store differs from field name storeV2 because the query aliases it,
             * and the id argument is bound to the $id variable instead of a literal; false marks
             * the field non-optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "store",
                    "storeV2",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! makes a null or absent store throw NullPointerException rather than produce
             * an empty Data.
             */
            fun fromResponse(reader: ResponseReader): GetFullStoreQuery.Data {
                val store = reader.readObject<Store>(FIELDS[0]) { reader ->
                    Store.fromResponse(
                        reader
                    )
                }!!
                return GetFullStoreQuery.Data(
                    store = store
                )
            }
        }
    }


    data class Store(
        val __typename: String,
        val id: String,
        val name: String,
        val longName: String,
        val image: String,
        val street: String,
        val zip: String,
        val city: String,
        val phone: String,
        val hasMapSvg: Boolean,
        val mapSvg: String?
    ) {
        /**
         * Writes fields in FIELDS order; image goes through writeCustom so the URL scalar adapter
         * applies.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this@Store.__typename)
            writer.writeString(FIELDS[1], this@Store.id)
            writer.writeString(FIELDS[2], this@Store.name)
            writer.writeString(FIELDS[3], this@Store.longName)
            // The cast holds because FIELDS[4] is built with forCustomType.
            writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, this@Store.image)
            writer.writeString(FIELDS[5], this@Store.street)
            writer.writeString(FIELDS[6], this@Store.zip)
            writer.writeString(FIELDS[7], this@Store.city)
            writer.writeString(FIELDS[8], this@Store.phone)
            writer.writeBoolean(FIELDS[9], this@Store.hasMapSvg)
            writer.writeString(FIELDS[10], this@Store.mapSvg)
        }

        companion object {
            /**
             * Index i here must match the index used in marshaller and fromResponse, so adding a
             * field shifts every later index in both. The fourth argument marks optionality and is
             * true only for mapSvg.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("longName", "longName", null, false, null),
                ResponseField.forCustomType(
                    "image",
                    "image",
                    null,
                    false,
                    CustomScalar.URL,
                    null
                ),
                ResponseField.forString("street", "street", null, false, null),
                ResponseField.forString("zip", "zip", null, false, null),
                ResponseField.forString("city", "city", null, false, null),
                ResponseField.forString("phone", "phone", null, false, null),
                ResponseField.forBoolean("hasMapSvg", "hasMapSvg", null, false, null),
                ResponseField.forString("mapSvg", "mapSvg", null, true, null)
            )

            /**
             * Wraps fromResponse for callers that need a ResponseFieldMapper instead of a direct
             * call.
             */
            fun newMapper(): ResponseFieldMapper<GetFullStoreQuery.Store> = ResponseFieldMapper { reader ->
                fromResponse(reader)
            }

            /**
             * Reads each field through its FIELDS entry; every read except mapSvg is forced
             * non-null with !!, so a null in any other field throws NullPointerException.
             */
            fun fromResponse(reader: ResponseReader): GetFullStoreQuery.Store {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readString(FIELDS[1])!!
                val name = reader.readString(FIELDS[2])!!
                val longName = reader.readString(FIELDS[3])!!
                val image = reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField)!!
                val street = reader.readString(FIELDS[5])!!
                val zip = reader.readString(FIELDS[6])!!
                val city = reader.readString(FIELDS[7])!!
                val phone = reader.readString(FIELDS[8])!!
                val hasMapSvg = reader.readBoolean(FIELDS[9])!!
                val mapSvg = reader.readString(FIELDS[10])
                return GetFullStoreQuery.Store(
                    __typename = __typename,
                    id = id,
                    name = name,
                    longName = longName,
                    image = image,
                    street = street,
                    zip = zip,
                    city = city,
                    phone = phone,
                    hasMapSvg = hasMapSvg,
                    mapSvg = mapSvg
                )
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion loads; the \$ escapes stop Kotlin templates so the text
         * keeps GraphQL's $id. The store alias matches Data.FIELDS and the selection order matches
         * Store.FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetFullStore(\$id: ID!) {\n" +
                    "  store: storeV2(id: \$id) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    name\n" +
                    "    longName\n" +
                    "    image\n" +
                    "    street\n" +
                    "    zip\n" +
                    "    city\n" +
                    "    phone\n" +
                    "    hasMapSvg\n" +
                    "    mapSvg\n" +
                    "  }\n" +
                    "}"
        )

        /**
         * Matches the operation name GetFullStore declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetFullStore"
        }
    }
}
