package app.nearby.query

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.Product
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

data class GetShoppingListQuery(
  val storeId: String
) : Query<GetShoppingListQuery.Data, GetShoppingListQuery.Data, Operation.Variables> {
  /**
   * Transient, so Java serialization skips this field. It is not a constructor property, so the
   * data class equals and hashCode depend on storeId alone.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
        "storeId" to storeId
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // Written through the ID custom scalar adapter, matching the ID! type declared for $storeId
      // in the document.
      writer -> writer.writeCustom("storeId", CustomScalar.ID, storeId)
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader
      -> Data(responseReader) }

  @Suppress("UNCHECKED_CAST")
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun queryDocument(): String = queryDocument

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetShoppingListQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetShoppingListQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetShoppingListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetShoppingListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = operationName

  /**
   * Identifies this operation for persisted queries. It must stay paired with queryDocument, so
   * change both together.
   */
  override fun operationId(): String = "d975da523b27ba9941ce26d805c453227fab0aec8f9bb694e7cdd203a8770066"

  /**
   * The response data is used as-is, with no wrapping type.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class Data(
    val shoppingList: ShoppingList
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(selections[0], shoppingList.marshaller())
    }

    companion object {
      private val selections: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "shoppingList",
          "shoppingList",
          null,
          false,
          null
        )
      )

      /**
       * shoppingList is declared non-null, so a missing object throws here instead of yielding a
       * partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.readObject(selections[0]) {
        reader -> ShoppingList.Companion.invoke(reader)
      }!!.let { shoppingList ->
        Data(shoppingList)
      }
    }
  }

  data class ShoppingList(
    val __typename: String,
    val items: List<Item>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(selections[0], __typename)
      // Each element is written as a nested object with its own marshaller, in list order.
      writer.writeList(selections[1], items) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val selections: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList(
          "items",
          "itemsV2",
          null,
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): ShoppingList {
        val __typename: String = reader.readString(selections[0])!!
        // Read under the alias items, which maps to the server field itemsV2. A null list or a
        // null element throws.
        val items: List<Item> = reader.readList(selections[1]) { reader ->
          reader.readObject { reader -> Item.Companion.invoke(reader) }
        }!!.map { it!! }
        return ShoppingList(__typename, items)
      }
    }
  }

  data class Item(
    val __typename: String = "ShoppingListItem",
    val id: String,
    val quantity: Int,
    val isChecked: Boolean,
    val shoppingListData: ShoppingListData?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(selections[0], __typename)
      writer.writeCustom(selections[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(selections[2], quantity)
      writer.writeBoolean(selections[3], isChecked)
      writer.writeObject(selections[4], shoppingListData?.marshaller())
    }

    companion object {
      /**
       * marshaller and invoke both read these entries by index, so any reordering must be mirrored
       * in both.
       */
      private val selections: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType(
          "id",
          "id",
          null,
          false,
          CustomScalar.SHOPPINGLISTITEMID,
          null
        ),
        ResponseField.forInt(
          "quantity",
          "quantity",
          null,
          false,
          null
        ),
        ResponseField.forBoolean(
          "isChecked",
          "isChecked",
          null,
          false,
          null
        ),
        ResponseField.forObject(
          "shoppingListData",
          "data",
          mapOf<String, Any?>("storeId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "storeId")),
          true,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Item {
        val __typename: String = reader.readString(selections[0])!!
        // The cast is needed to reach the SHOPPINGLISTITEMID adapter, which turns the raw id into
        // a String.
        val id: String = reader.readCustomType<String>(selections[1] as ResponseField.CustomTypeField)!!
        val quantity: Int = reader.readInt(selections[2])!!
        val isChecked: Boolean = reader.readBoolean(selections[3])!!
        // This field is requested as data(storeId: $storeId), with the argument resolved from this
        // query's variables. It is the only nullable field of an item.
        val shoppingListData: ShoppingListData? = reader.readObject(selections[4]) { reader ->
          ShoppingListData.Companion.invoke(reader)
        }
        return Item(__typename, id, quantity, isChecked, shoppingListData)
      }
    }
  }

  data class ShoppingListData(
    val __typename: String = "ShoppingListItemData",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(selections[0], __typename)
      // The fragment fields are written into the same writer, at the same level as __typename, not
      // as a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val selections: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ShoppingListData {
        val __typename: String = reader.readString(selections[0])!!
        // Fragments reads from the same reader, because the fragment fields sit beside __typename
        // in this object.
        val fragments: Fragments = Fragments.Companion.invoke(reader)
        return ShoppingListData(__typename, fragments)
      }
    }
  }

  data class Fragments(
    val product: Product?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeFragment(product?.marshaller())
    }

    companion object {
      // The fragment is only read for objects of type Product
      private val selections: Array<ResponseField> = arrayOf(
        ResponseField.forFragment(
          "__typename",
          "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Product")))
        )
      )

      operator fun invoke(reader: ResponseReader): Fragments {
        // product is null whenever __typename is not Product, because of the type condition.
        val product: Product? = reader.readFragment<Product>(selections[0]) { reader ->
          Product.parse(reader)
        }
        return Fragments(product)
      }
    }
  }

  companion object {
    /**
     * The document is minified once per class load. $storeId here must match the key in valueMap,
     * and the aliases must match the selections above.
     */
    private val queryDocument: String = QueryDocumentMinifier.minify("query GetShoppingList(\$storeId: ID!) {\n  shoppingList {\n    __typename\n    items: itemsV2 {\n      __typename\n      id\n      quantity\n      isChecked\n      shoppingListData : data(storeId: \$storeId) {\n        __typename\n        ...product\n      }\n    }\n  }\n}\nfragment product on Product {\n  __typename\n  id\n  name\n  image\n  shopUrl\n  stock {\n    __typename\n    text\n    status\n  }\n  locations {\n    __typename\n    floorNumber\n    aisleNumber\n    text\n  }\n  energyEfficiencyLabel {\n    __typename\n    ...energyLabel\n  }\n  infoText\n}\nfragment energyLabel on EnergyEfficiencyLabel {\n  __typename\n  text\n  color\n  showClassRange\n}")

    val operationName: OperationName = object : OperationName {
      override fun name(): String = "GetShoppingList"
    }
  }
}
