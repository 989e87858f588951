/*
 * Describes a GraphQL query with no variables that fetches the store list through storesV3 and
 * reads each store through a shared store fragment. composeRequestBody sends the minified text,
 * which carries both the query and the fragment definition, along with the operation id. On the
 * response path, parse goes through responseFieldMapper to Data.invoke, which reads each list item
 * with Store.invoke. Store.invoke reads __typename itself and passes the same reader to Fragments,
 * where app.content.Store.parse reads the fragment fields. The marshallers walk the same chain
 * back out, writing the type name and then the fragment.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Erstellt den Request für alle verfügbaren Märkte
 *
 */
class GetStoresQuery : Query<GetStoresQuery.Data, GetStoresQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Sent as the operation id; it stands for this exact document, fragment definition included.
   */
  override fun operationId(): String =
      "aa0a4f156c78f85d7d23abb4391435ac16e553242b98e34e2029766c252fd86a"

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoresQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoresQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetStoresQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetStoresQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Defaults to no auto-persist and includes the query text.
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
   * The query takes no arguments, so the request carries the shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
  }

  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val stores: List<Store>
  ) : Operation.Data {
    /**
     * Writes each store through its own marshaller; a null list writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(FIELDS[0], stores, { value, listItemWriter ->
              value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            })
    }

    companion object {
      /**
       * Reads storesV3 under the alias stores with no arguments, and the list is declared
       * non-null.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forList("stores", "storesV3", null, false, null)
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

  /**
   * Informationen über einen Markt
   */
  data class Store(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The type name is written first, then the fragment marshaller writes its fields into the same
     * writer, so the output stays one flat object per store.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> =                              arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Fragments reads from the same reader as __typename because the fragment's fields sit in
       * the same JSON object as the store.
       */
      operator fun invoke(reader: ResponseReader): Store = reader.run {
          val __typename = readString(FIELDS[0])!!
          val fragments = Fragments(reader)
          Store(__typename, fragments
      )
      }
    }

    data class Fragments(
      val store: app.content.Store
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(store.marshaller())
      }

      companion object {
        /**
         * Registers the fragment entry under __typename with no conditions.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
            // The !! makes a store whose fragment cannot be read fail with a NullPointerException
            // instead of producing a partial Store.
            val store = readFragment<app.content.Store>(FIELDS[0]) { reader ->
            app.content.Store.parse(reader)
          }!!
            Fragments(store
        )
        }
      }
    }
  }

  companion object {
    /**
     * The fragment definition travels with the query, so the fields that app.content.Store.parse
     * reads are requested in this same document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetStores {\n  stores: storesV3 {\n    __typename\n    ...store\n  }\n}\nfragment store on Store {\n  __typename\n  id\n  name\n  longName\n  image\n  street\n  zip\n  city\n  phone\n  isHeyOBIPartner\n  isRegularStore\n}"
         )

    /**
     * Unlike QUERY_DOCUMENT, this name object is public, so other code can reach it as
     * GetStoresQuery.OPERATION_NAME.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetStores"
    }
  }
}
