/*
 * Models one GraphQL mutation that sends a single storeId variable and reads back the setStoreV2
 * result under the alias setStore, keeping only __typename and cursor. Requests are built by
 * OperationRequestBodyComposer, which takes the document, name and variables from this class.
 * Responses go through SimpleOperationResponseParser, which calls responseFieldMapper, then
 * Data.map, then SetStore.map. Data and SetStore can also write themselves back out through
 * marshallers that reuse the same FIELDS arrays. Reading and writing pick fields by their index in
 * those arrays, so the order of FIELDS must stay fixed.
 */
package app.stores

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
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
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged.
 */
class SetStoreMutation(val storeId: String) : Mutation<SetStoreMutation.Data, SetStoreMutation.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SetStoreMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The bytes are copied into a new okio Buffer, so this overload shares the BufferedSource
     * parse path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SetStoreMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SetStoreMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SetStoreMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passing false and true sends the full query text and does not use automatic persisted
     * queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME
    /**
     * Fixed identifier for this query document, sent in place of the text when persisted queries
     * are used.
     */
    override fun operationId(): String = "bf35a480a53d7172604f9177d9421082ea619d2d90e05bd8742461defa603abe"

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> Data.map(responseReader) }
  }

  /**
   * Unlike the shorter overloads, this one lets the caller choose the persisted-query mode and
   * whether the document text is included.
   */
  override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
        return OperationRequestBodyComposer.compose(
             operation = this,
             autoPersistQueries = autoPersistQueries,
             withQueryDocument = withQueryDocument,
             scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun variables(): Operation.Variables = variables

  override fun wrapData(data: SetStoreMutation.Data?): SetStoreMutation.Data? {
    return data
  }

    /**
     * Both members read storeId from the constructor, and both use the key "storeId", which must
     * match the $storeId variable in QUERY_DOCUMENT.
     */
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // The value is written through the ID custom scalar, so the adapters passed to
            // composeRequestBody decide how it is encoded.
            return InputFieldMarshaller { writer ->
                writer.writeCustom("storeId", CustomScalar.ID, storeId)
            }
        }

        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                put("storeId", storeId)
            }
        }
    }


    /**
     * Two instances count as the same mutation when their storeId matches, because storeId is the
     * only input.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as SetStoreMutation
        if (storeId != other.storeId) return false
        return true
    }

    override fun hashCode(): Int {
        return storeId.hashCode()
    }

    override fun toString(): String =
        "SetStoreMutation(storeId=$storeId)"

    companion object {

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "SetStore"
    }

    /**
     * Inside a raw string, $${"storeId"} produces the literal text $storeId. The setStore alias is
     * also the response name that Data reads.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation SetStore($${"storeId"}: ID!) {
  setStore: setStoreV2(id: $${"storeId"}) {
    __typename
    cursor
  }
}""")

    }

    class Data(val setStore: SetStore) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], setStore.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Data
            if (setStore != other.setStore) return false
            return true
        }

        override fun hashCode(): Int {
            return setStore.hashCode()
        }

        override fun toString(): String =
            "Data(setStore=$setStore)"

        companion object {
            /**
             * The response name is the alias "setStore" and the field name is setStoreV2. Its id
             * argument points at the storeId variable, and false marks the field as non-null.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "setStore",
                    "setStoreV2",
                    mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "storeId"
                        )
                    ),
                    false,
                    null,
                )
            )

            /**
             * readObject returns a nullable value, so a response with a missing or null setStore
             * makes !! throw a NullPointerException.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    setStore = reader.readObject<SetStore>(FIELDS[0]) { reader ->
                        SetStore.map(reader)
                    }!!,
                )
            }

        }
    }

    /**
     * cursor is typed Any? because it is the STATUSCURSOR custom scalar, and its runtime form
     * depends on the registered adapter.
     */
    class SetStore(val typename: String, val cursor: Any?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], typename)
                // The cast is needed because FIELDS is typed as the base ResponseField, while
                // writeCustom requires the custom-type subtype.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, cursor)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as SetStore
            if (typename != other.typename) return false
            if (cursor != other.cursor) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // A null cursor adds 0. For example, a typename hash of 5 with a null cursor gives 31
            // * 5 + 0 = 155.
            result = 31 * result + (cursor?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "SetStore(__typename=$typename, cursor=$cursor)"

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("cursor", "cursor", null, true, CustomScalar.STATUSCURSOR, null)
            )

            /**
             * __typename is declared non-null, so !! throws if it is absent. cursor is declared
             * nullable and is passed through as read.
             */
            fun map(reader: ResponseReader): SetStore {
                return SetStore(
                    typename = reader.readString(FIELDS[0])!!,
                    cursor = (reader.readCustomType<Any>(FIELDS[1] as ResponseField.CustomTypeField)),
                )
            }

        }
    }
}
