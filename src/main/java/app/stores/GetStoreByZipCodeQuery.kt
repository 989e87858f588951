/*
 * Describes an Apollo GraphQL query that looks up the store for a postal code and maps the reply
 * into typed objects. The zipCode given to the constructor is sent as a string variable. parse
 * runs the reply through SimpleOperationResponseParser, which calls responseFieldMapper, then
 * Data, then StoreByZipCode. The store's detail fields are not read here but handed, on the same
 * reader, to app.content.Store.parse through the Fragments holder, because the query selects them
 * with a named fragment. Marshalling walks the same path in reverse, writing __typename and then
 * the fragment's fields into one object.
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

/**
 * Equality, hashing and toString below use only zipCode.
 */
class GetStoreByZipCodeQuery(
        val zipCode: String
) : Query<GetStoreByZipCodeQuery.Data, GetStoreByZipCodeQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * Lets the caller choose whether to use the persisted-query form and whether to send the full
     * document; the one-argument overload below fixes these to false and true.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): okio.ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreByZipCodeQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Writes the bytes into a new okio Buffer and delegates to the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreByZipCodeQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetStoreByZipCodeQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetStoreByZipCodeQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetStoreByZipCodeQuery) return false
        if (zipCode != other.zipCode) return false
        return true
    }

    override fun hashCode(): Int {
        return zipCode.hashCode()
    }

    override fun toString(): String {
        return "GetStoreByZipCodeQuery(zipCode=$zipCode)"
    }

    /**
     * Held per instance and excluded from Java serialization; both methods read zipCode from the
     * enclosing query when called.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Written as a plain string, matching the String! type declared for $zipCode in the query
        // document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("zipCode", this@GetStoreByZipCodeQuery.zipCode)
        }

        override fun valueMap(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            map.put("zipCode", zipCode)
            return map
        }
    }

    /**
     * Object under the storeByZipCode key; the store's own fields live in fragments rather than as
     * properties here.
     */
    data class StoreByZipCode(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The fragment writes its fields into the same writer, so they sit beside __typename
            // in one JSON object instead of nesting under a key.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename",
                            null, false, null),
                    ResponseField.forString("__typename", "__typename",
                            null, false, null)
            )

            operator fun invoke(reader: ResponseReader): StoreByZipCode {
                val __typename = reader.readString(FIELDS[0])!!
                // Fragments is built from the same reader, not a nested one, since the fragment's
                // fields sit at the same level as __typename in the reply.
                val fragments: Fragments = Fragments.invoke(reader)
                return StoreByZipCode(__typename, fragments)
            }
        }

        data class Fragments(
                val store: app.content.Store
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(store.marshaller())
                }
            }

            companion object {
                /**
                 * The single fragment entry handed to readFragment below; it is keyed on
                 * __typename.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename",
                                null),
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // app.content.Store.parse reads the fragment's fields; the !! makes a null
                    // result throw a NullPointerException.
                    val store: app.content.Store = reader.readFragment(FIELDS[0]) { reader -> app.content.Store.parse(reader)
                    }!!


                    return Fragments(
                            store = store
                    )
                }
            }

        }
    }

    data class Data(val storeByZipCode: StoreByZipCode) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(FIELDS[0], storeByZipCode.marshaller())
        }

        companion object {
            /**
             * Binds the storeByZipCode field's zipCode argument to the query variable of the same
             * name, so the constructor value reaches the server.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("storeByZipCode",
                            "storeByZipCode",
                            mapOf(
                                    "zipCode" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "zipCode"
                                    )
                            ),
                            false,
                            null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! fails parsing with a NullPointerException when the reply has no store
                // object, since the field is declared non-optional.
                val storeByZipCode = reader.readObject<StoreByZipCode>(FIELDS[0]) {
                    reader -> StoreByZipCode.invoke(reader)
                }!!

                return Data(
                        storeByZipCode = storeByZipCode
                )
            }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId().
         */
        private const val OPERATION_ID: String = "1788e47d2ecbd428cafbb5083df872f17787f89ebbc60d96a6202ac8779e8a20"

        /**
         * The fragment definition is part of the same document because the query spreads it with
         * ...store and the server needs both; the escaped dollar keeps $zipCode literal.
         */
        private val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify("query GetStoreByZipCode(\$zipCode: String!) {\n" +
                    "  storeByZipCode(zipCode: \$zipCode) {\n" +
                    "    __typename\n" +
                    "    ...store\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment store on Store {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  name\n" +
                    "  longName\n" +
                    "  image\n" +
                    "  street\n" +
                    "  zip\n" +
                    "  city\n" +
                    "  phone\n" +
                    "  isHeyOBIPartner\n" +
                    "  isRegularStore\n" +
                    "}"
            )

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetStoreByZipCode"
        }
    }
}
