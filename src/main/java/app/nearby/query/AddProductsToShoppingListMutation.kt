/*
 * Describes one GraphQL mutation that sends a list of product inputs and reads back the resulting
 * shopping list items. The products list is the only variable, and variables() exposes it for the
 * request body. Every parse overload funnels into SimpleOperationResponseParser, which drives
 * responseFieldMapper to build Data. Data in turn builds each ShoppingListItem from its own
 * reader. The marshallers work the other way, writing parsed objects back out field by field in
 * the order of their RESPONSE_FIELDS arrays.
 */
package app.nearby.query

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.input2.ProductInput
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

data class AddProductsToShoppingListMutation(val products: List<ProductInput>) : Mutation<AddProductsToShoppingListMutation.Data, AddProductsToShoppingListMutation.Data, Operation.Variables> {

    /**
     * The ByteString overloads and the overloads without adapters all end here, the latter using
     * ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AddProductsToShoppingListMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AddProductsToShoppingListMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<AddProductsToShoppingListMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<AddProductsToShoppingListMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries as false and optimizeForCache as true, in the parameter order of
     * the three-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = "cd0d2761175c496fc20b51675462db766f6d5617bff9c103d823672bb6387697"
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun composeRequestBody(autoPersistQueries: Boolean, optimizeForCache: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, optimizeForCache, scalarTypeAdapters)
    override fun wrapData(data: Data?): Data? = data
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.map(reader) }
    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Puts the caller's list itself under the key products, the same name as the $products
        // variable in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            map["products"] = products
            return map
        }

        // Writes products as a list and delegates each element to its own marshaller, so an empty
        // list is written as an empty list.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeList("products") { itemWriter ->
                    products.forEach { itemWriter.writeObject(it.marshaller()) }
                }
            }
        }
    }

    data class ShoppingListItem(val __typename: String, val id: String, val productId: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, productId)
            }
        }

        override fun toString(): String = "AddProductsToShoppingList(" +
                "__typename=$__typename, " +
                "id=$id, " +
                "productId=$productId)"

        companion object {
            /**
             * Order matters, because map and marshaller address these entries by index. Entries 1
             * and 2 must stay custom-type fields for the casts to succeed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.SHOPPINGLISTITEMID, null),
                ResponseField.forCustomType("productId", "productId", null, false, CustomScalar.PRODUCTID, null))

            fun map(reader: ResponseReader): ShoppingListItem {
                // All three fields are declared non-optional, so each non-null assertion throws
                // NullPointerException if the reader returns null for its field.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val productId = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                return ShoppingListItem(__typename, id, productId)
            }
        }
    }

    data class Data(val addProductsToShoppingList: List<ShoppingListItem>) : Operation.Data {
        /**
         * Writes through the same field definition that map reads. The null-safe call only serves
         * the lambda's nullable list parameter.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], addProductsToShoppingList) { list, listItemWriter ->
                    list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
            }
        }

        override fun toString(): String = "Data(addProductsToShoppingList=$addProductsToShoppingList)"

        companion object {
            /**
             * The argument map binds the field's products argument to the $products variable
             * rather than to a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("addProductsToShoppingList", "addProductsToShoppingList", mapOf("products" to mapOf("kind" to "Variable", "variableName" to "products")), false, null))

            fun map(reader: ResponseReader): Data {
                val addProductsToShoppingList = reader.readList<ShoppingListItem>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<ShoppingListItem> { itemReader -> ShoppingListItem.map(itemReader) }
                }
                // Both the list and each item are asserted non-null. For example, a response list
                // of two items yields Data with two ShoppingListItem entries, while a null entry
                // throws.
                return Data(addProductsToShoppingList!!.map { item -> item!! }
                )
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion is initialized. The escaped dollar signs keep $products
         * literal in the Kotlin string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation AddProductsToShoppingList(\$products: [ProductInput!]!) {\n" +
                    "  addProductsToShoppingList(products: \$products) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    productId\n" +
                    "  }\n" +
                    "}"
        )

        /**
         * The name returned here matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddProductsToShoppingList"
        }
    }
}
