/*
 * Describes a GraphQL query that takes one filter argument and fetches the type name and id of
 * each matching store. A caller builds the query with a filter, and composeRequestBody sends the
 * minified query text, the operation id and the variables object. The variables object writes the
 * filter under the name "filter". On the way back, parse hands the bytes to the Apollo parser,
 * which calls responseFieldMapper, so Data.invoke reads the aliased list and Store.invoke reads
 * each item. The marshaller methods walk the same fields in reverse to write the data back out.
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

data class GetStoreIdsQuery(
  val filter: `StoreFlowAction`
) : Query<GetStoreIdsQuery.Data, GetStoreIdsQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Sent as the operation id; with automatic persisted queries the server can look the query up by
   * this value instead of its text.
   */
  override fun operationId(): String =
      "866535765bfb2df8ed5c2eafae7f7e98c97bc97af6273f95deed5f70d495a05e"

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreIdsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so both inputs share the BufferedSource parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreIdsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetStoreIdsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetStoreIdsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Defaults to no auto-persist and includes the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(

      operation = this,

      autoPersistQueries = autoPersist, withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Transient keeps this anonymous object out of Java serialization; it captures filter, so each
   * query instance carries its own variables.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The filter is written as its rawValue string, not as the enum object.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("filter", filter.rawValue)
    }

    // Unlike the marshaller, the value map holds the enum itself.
    override fun valueMap(): Map<String, Any?> =   LinkedHashMap<String, Any?>().apply {
        put("filter", filter)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
  }

  /**
   * Returns the data unchanged because the query uses the same type for raw and wrapped data.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val stores: List<Store>
  ) : Operation.Data {
    /**
     * Each store writes its own fields through its marshaller; a null list writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(FIELDS[0], stores, { value, listItemWriter ->
              value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            })
    }

    companion object {
      /**
       * Reads the server field storesV3 under the alias stores, and its filter argument points at
       * the variable "filter" rather than a literal, so the value comes from variables().
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forList(
                  "stores", "storesV3", mapOf(    "filter"
                      to mapOf(      "kind" to "Variable",
          "variableName" to "filter"
                      )
                  ), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
          // The !! calls mean a missing list or a null element throws a NullPointerException
          // instead of yielding an empty or partial list.
          val stores = readList<Store>(FIELDS[0]) { reader ->
          reader.readObject<Store> { reader ->
            Store(reader)
          } }!!.map { it!! }
          Data(stores
      )
      }
    }
  }

  data class Store(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], id)
    }

    companion object {
      private val FIELDS: Array<ResponseField> =                            arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("id", "id", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Store = reader.run {
          // Both fields are declared non-null, so a null value fails here with a
          // NullPointerException.
          val __typename = readString(FIELDS[0])!!
          val id = readString(FIELDS[1])!!
          Store(__typename, id
      )
      }
    }
  }

  companion object {
    /**
     * The text declares $filter as StoresFilter! and aliases storesV3 as stores to match FIELDS in
     * Data; the dollar signs are escaped so Kotlin does not treat them as string templates.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetStoreIds(\$filter: StoresFilter!) {\n  stores: storesV3(filter: \$filter) {\n    __typename\n    id\n  }\n}"
         )

    /**
     * The returned name GetStoreIds matches the operation name inside QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetStoreIds"
    }
  }
}
