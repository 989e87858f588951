/*
 * Describes one GraphQL mutation for the Apollo client: the minified query text, the single id
 * variable, and how the JSON reply becomes Data. OperationRequestBodyComposer builds a request
 * body from queryDocument(), variables() and name(). A reply goes through
 * SimpleOperationResponseParser, which calls responseFieldMapper(), then Data.parse, then
 * RemoveShoppingListItem.parse. The reply carries only __typename, so success shows only as a
 * parse that throws no exception. The parse and composeRequestBody overloads that take no adapters
 * fall through to ScalarTypeAdapters.DEFAULT.
 */
package app.nearby.query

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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * GraphQL mutation that removes the shopping list item with the given [id].
 */
data class RemoveShoppingListItemMutation(
  val id: String
) : Mutation<RemoveShoppingListItemMutation.Data, RemoveShoppingListItemMutation.Data, Operation.Variables> {
  /**
   * Built from the constructor property rather than kept as separate state, so it is marked
   * transient. The anonymous object reads id each time it is called, and since id is a val,
   * valueMap and marshal always see the same value.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Plain map form of the variables; it must hold the same key that the marshaller writes, here
    // only "id".
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Written as the ShoppingListItemId custom scalar to match the variable type declared in
          // QUERY_DOCUMENT, so the supplied scalar adapters decide how the string is encoded.
          writer.writeCustom("id", CustomScalar.SHOPPINGLISTITEMID, id)
        }
      }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data =
        Data.parse(responseReader)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveShoppingListItemMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveShoppingListItemMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<RemoveShoppingListItemMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<RemoveShoppingListItemMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * By default this sends the full query text and no automatic persisted query.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String =
      "3e2d5398ed7b16caa0801e3f05493b9ffba942e65dc6d59daaa82f8fce242116"

  /**
   * Data is both the parsed and the wrapped type here, so the parsed data is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? =
      `data`

  data class Data(
    val removeShoppingListItem: RemoveShoppingListItem
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], removeShoppingListItem.marshaller())
    }

    companion object {
      /**
       * The single field of the reply. Its responseName and fieldName are both
       * removeShoppingListItem, and its id argument points at the variable named id. The false
       * marks the field non-optional, and null means it has no conditions. Index 0 is shared by
       * parse and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "removeShoppingListItem",
          "removeShoppingListItem",
          mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "id"
            )
          ),
          false,
          null
        )
      )

      /**
       * The !! throws a NullPointerException if the reply has no removeShoppingListItem object, so
       * a null result surfaces as an error rather than as a Data with a missing field.
       */
      fun parse(reader: ResponseReader): Data {
        val result = reader.readObject<RemoveShoppingListItem>(RESPONSE_FIELDS[0]) { reader ->
          RemoveShoppingListItem.parse(reader) }!!
        return Data(result)
      }
    }
  }

  /**
   * Only the GraphQL __typename comes back. The "Void" default applies only to instances built by
   * hand, since parse always passes the value read from the reply.
   */
  data class RemoveShoppingListItem(
    val __typename: String = "Void"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): RemoveShoppingListItem {
        // The field is declared non-optional (false in forString), so a missing value throws here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return RemoveShoppingListItem(__typename)
      }
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the leading bars,
     * and minify collapses the layout whitespace before the text is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation RemoveShoppingListItem(${'$'}id: ShoppingListItemId!) {
        |  removeShoppingListItem(id: ${'$'}id) {
        |    __typename
        |  }
        |}
       """.trimMargin()
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveShoppingListItem"
    }
  }
}
