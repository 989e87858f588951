/*
 * Defines a GraphQL query that fetches one product for a given product and store, along with its
 * stock state and a list of locations, in the form the Apollo runtime expects. A caller builds the
 * query with both IDs. The runtime sends the minified document and the variables, then parses the
 * JSON through responseFieldMapper into Data.map, which calls Product.map, which in turn calls
 * Stock.map and Location.map. Each nested class keeps a private FIELDS array; its map and its
 * marshaller both index into that array by position, so the array order must match both. The
 * marshallers walk the same path in reverse, writing parsed data back out through the same field
 * descriptors.
 */
package app.graphql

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
import de.braletix.app.data.graphql.type.FillLevel
import okio.ByteString

/**
 * Being a data class, equality and hashCode cover only productId and storeId, so two queries built
 * with the same IDs compare equal.
 */
data class GetProductQuery(
  val productId: String, 
  val storeId: String
) : Query<GetProductQuery.Data, GetProductQuery.Data, Operation.Variables> {
  data class Data(val product: Product)  : Operation.Data {
    
    
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // Writes product as a nested object, and the product's own marshaller supplies the inner
        // fields.
        FIELDS[0].let { field -> it.writeObject(field, product.marshaller()) }
    }
    
    companion object {
        /**
         * The arguments map does not hold fixed values: each "kind" Variable entry names a query
         * variable, so the id and storeId arguments of the product field are resolved from this
         * operation's variables at runtime; the false marks product as non-nullable.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("product","product", mapOf<String, Any>(
                "id" to mapOf(
                "kind" to "Variable", 
                "variableName" to "productId"
                  ),
                "storeId" to mapOf(
                "kind" to "Variable", 
                "variableName" to "storeId"
                  )
                  ),false, null))
                
        /**
         * If the response has no product, readObject yields null and the !! throws, so a missing
         * product fails the whole parse instead of producing a Data.
         */
        fun map(reader: ResponseReader): Data {
            return Data(
       		  product = reader.readObject<Product>(FIELDS[0], { it -> Product.map(it) })!!
        )}
        
       }
    }
  
   data class Product(val __typename: String
,  val id: String, val name: String, val image: String, val shopUrl: String?, val stock: Stock, val locations: List<Location>)
 {
    /**
     * Writes fields in FIELDS order; id, image and shopUrl go through writeCustom, so the scalar
     * adapters registered for their custom types do the conversion.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeString(FIELDS[0], this.__typename)
writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
writer.writeString(FIELDS[2], this.name)
writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, image)
// shopUrl is the only nullable Product field (true in FIELDS[4]), so a null is passed to the
// writer as is.
writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, shopUrl)
writer.writeObject(FIELDS[5],stock.marshaller())
// The writer callback types items as nullable, hence the ?.; each Location writes itself through
// its own marshaller.
writer.writeList(FIELDS[6],locations,{items, listItemWriter -> 
        items?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      })

    }
    
     
    companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename","__typename", null, false, null),
                ResponseField.forCustomType("id","id", null, false, CustomScalar.PRODUCTID, null),
                ResponseField.forString("name","name", null, false, null),
                ResponseField.forCustomType("image","image", null, false, CustomScalar.URL, null),
                ResponseField.forCustomType("shopUrl","shopUrl", null, true, CustomScalar.URL, null),
                ResponseField.forObject("stock","stock", null, false, null),
                ResponseField.forList("locations","locations", null, false, null))
                
        /**
         * Every field except shopUrl is asserted with !!, so a value that is absent or null in the
         * response throws instead of producing a partial Product.
         */
        fun map(reader: ResponseReader): Product {
            return Product(
       		  __typename = reader.readString(FIELDS[0])!!,
       		  id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
       		  name = reader.readString(FIELDS[2])!!,
       		  image = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!,
       		  shopUrl = reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField),
       		  stock = reader.readObject<Stock>(FIELDS[5], {it -> Stock.map(it) })!!,
       		  locations = reader.readList<Location>(FIELDS[6], {
        listItemReader ->
         
        listItemReader.readObject<Location>({it -> Location.map(it) })
       })!!.map { it!! }
        )}
        
       }
    }
  

   data class Location(val __typename: String
,    val floorNumber: Int, val aisleNumber: Int, val text: String)
 {
    /**
     * Mirrors Location.map field for field, with the two numbers written as plain Ints.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], this.__typename)
it.writeInt(FIELDS[1], this.floorNumber)
it.writeInt(FIELDS[2], this.aisleNumber)
it.writeString(FIELDS[3], this.text)

    }
    
     
    companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename","__typename", null, false, null),
                ResponseField.forInt("floorNumber","floorNumber", null, false, null),
                ResponseField.forInt("aisleNumber","aisleNumber", null, false, null),
                ResponseField.forString("text","text", null, false, null))
                
        /**
         * All four fields are non-nullable in FIELDS and asserted with !!, so a location missing
         * any of them throws.
         */
        fun map(reader: ResponseReader): Location {
            return Location(
       		  __typename = reader.readString(FIELDS[0])!!,
       		  floorNumber = reader.readInt(FIELDS[1])!!,
       		  aisleNumber = reader.readInt(FIELDS[2])!!,
       		  text = reader.readString(FIELDS[3])!!
        )}
        
       }
    }
  

   data class Stock(val __typename: String
,    val text: String, val status: FillLevel)
 {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], this.__typename)
it.writeString(FIELDS[1], this.text)
// status is written as its rawValue string, the inverse of the FillLevel.fromRawValue call in map.
it.writeString(FIELDS[2], this.status.rawValue)

    }
    
     
    companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename","__typename", null, false, null),
                ResponseField.forString("text","text", null, false, null),
                ResponseField.forEnum("status","status", null, false, null))
                
        fun map(reader: ResponseReader): Stock {
            return Stock(
       		  __typename = reader.readString(FIELDS[0])!!,
       		  text = reader.readString(FIELDS[1])!!,
       		  status = reader.readString(FIELDS[2])!!.let { it -> FillLevel.fromRawValue(it) }
        )}
        
       }
    }
  
    
  /**
   * A fixed identifier for this operation, which the runtime can send when persisted queries are
   * in use; it must stay paired with the query document below.
   */
  override fun operationId(): String = "d3153dab4fda777dca4827e54375abdf747512e0e42e74a9820e503aeb7745bd"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Every parse overload ends here. The ByteString forms wrap the bytes in a Buffer, and the forms
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetProductQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetProductQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetProductQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetProductQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The default body turns off automatic persisted queries and includes the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is returned unchanged, which is why the first two type parameters of Query are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  // Built once per instance and kept out of serialization
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, keyed by the exact variable names declared in the query
    // document; a renamed key would leave $productId or $storeId unset.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["productId"] = productId
result["storeId"] = storeId

      return result
    }
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // Both variables are written as CustomScalar.ID to match the ID! types declared in the query
      // document.
      val t = CustomScalar.ID
      it.writeCustom("productId", t, productId)
it.writeCustom("storeId", t, storeId)

    }
  }

  /**
   * Always returns the same object. Its values come from the constructor vals, so they cannot
   * change after construction.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for parsing: the root reader goes to Data.map, which drives the whole nested
   * mapping.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<GetProductQuery.Data> = ResponseFieldMapper { Data.map(it) }

  /**
   * Lets the caller choose persisted-query mode and whether the document text goes into the body;
   * the shorter overloads fix these to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  companion object {
    // Minified once per class load and shared by all instances. The selections here must name the
    // same fields as the FIELDS arrays, or map would read fields the server never sends.
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetProduct(\$productId: ID!, \$storeId: ID!) {\n  product(id: \$productId, storeId: \$storeId) {\n    __typename\n    id\n    name\n    image\n    shopUrl\n    stock {\n      __typename\n      text\n      status\n    }\n    locations {\n      __typename\n      floorNumber\n      aisleNumber\n      text\n    }\n  }\n}"
    )

    // The name reported for this operation matches the name declared in the query document.
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetProduct"
    }
  }
}
