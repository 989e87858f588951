/*
 * Describes the GraphQL mutation that changes a shopping list item by id, with optional isChecked
 * and quantity arguments, for the Apollo client. OperationRequestBodyComposer composes requests
 * from queryDocument(), variables() and name(). Replies pass through
 * SimpleOperationResponseParser, responseFieldMapper(), Data.parse and
 * UpdateShoppingListItem.parse. The reply holds only __typename, so a successful parse is all a
 * caller gets back. Each of the two Input properties is sent only when defined, while id is sent
 * on every request.
 */
package app.nearby.query

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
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
 * GraphQL mutation that updates the checked state and quantity of a shopping list item.
 * Only defined inputs are sent as variables.
 */
data class UpdateShoppingListItemMutation(
  val isChecked: Input<Boolean>,
  val quantity: Input<Int>,
  val id: String
) : Mutation<UpdateShoppingListItemMutation.Data, UpdateShoppingListItemMutation.Data, Operation.Variables> {
  /**
   * Derived from the constructor properties and marked transient. The anonymous object reads those
   * properties on each call, so valueMap and marshal agree on which keys are present.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // An undefined Input leaves the key out entirely, while a defined Input whose value is null
      // is stored with null. For example, isChecked = Input.absent() and quantity =
      // Input.fromNullable(3) give {quantity=3, id=...} with no isChecked key.
      if (isChecked.defined) {
        result["isChecked"] = isChecked.value
      }
      if (quantity.defined) {
        result["quantity"] = quantity.value
      }
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Uses the same defined checks as valueMap, in the order the variables are declared in
          // QUERY_DOCUMENT; a defined null value is passed to the writer as null.
          if (isChecked.defined) {
            writer.writeBoolean("isChecked", isChecked.value)
          }
          if (quantity.defined) {
            writer.writeInt("quantity", quantity.value)
          }
          // id is not wrapped in Input, so it is written on every call as the ShoppingListItemId
          // custom scalar, matching the non-null variable in the document.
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

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateShoppingListItemMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a new Buffer and reuses the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateShoppingListItemMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UpdateShoppingListItemMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UpdateShoppingListItemMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * By default this sends the full query text without an automatic persisted query.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String =
      "014ce475f0ea59e33ef1f9ada6b3e3da7e13b05c4a06dc87d6fea62d12369076"

  /**
   * Data serves as both data types, so it is returned as is.
   */
  override fun wrapData(`data`: Data?): Data? =
      `data`

  data class Data(
    val updateShoppingListItem: UpdateShoppingListItem
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], updateShoppingListItem.marshaller())
    }

    companion object {
      /**
       * One response field whose three arguments each point at the variable of the same name. The
       * server therefore takes isChecked and quantity from the variables, and a variable left out
       * leaves that argument unset. The false marks the field non-optional, and null means it has
       * no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "updateShoppingListItem",
          "updateShoppingListItem",
          mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "id"
            ),
            "isChecked" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "isChecked"
            ),
            "quantity" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "quantity"
            )
          ),
          false,
          null
        )
      )

      /**
       * The !! turns a missing updateShoppingListItem object into a NullPointerException rather
       * than a partial Data.
       */
      fun parse(reader: ResponseReader): Data {
        val result = reader.readObject<UpdateShoppingListItem>(RESPONSE_FIELDS[0]) { reader ->
          UpdateShoppingListItem.parse(reader) }!!
        return Data(result)
      }
    }
  }

  /**
   * The "Void" default applies only to instances built by hand; parse always passes the __typename
   * read from the reply.
   */
  data class UpdateShoppingListItem(
    val __typename: String = "Void"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): UpdateShoppingListItem {
        // Non-optional in RESPONSE_FIELDS, so a reply without __typename throws here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return UpdateShoppingListItem(__typename)
      }
    }
  }

  companion object {
    /**
     * isChecked and quantity are nullable in the document, matching their Input wrappers, while id
     * is declared non-null. ${'$'} yields a literal dollar sign in the raw string, and minify
     * strips the layout whitespace.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation UpdateShoppingListItem(${'$'}isChecked: Boolean, ${'$'}quantity: Int, ${'$'}id: ShoppingListItemId!) {
        |  updateShoppingListItem(id: ${'$'}id, isChecked: ${'$'}isChecked, quantity: ${'$'}quantity) {
        |    __typename
        |  }
        |}
       """.trimMargin()
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateShoppingListItem"
    }
  }
}
