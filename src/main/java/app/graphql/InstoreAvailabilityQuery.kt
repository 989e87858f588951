/*
 * Defines a GraphQL query that fetches, for one product id and one store id, the product's list of
 * locations with their floor numbers and the store's hasMapSvg flag. The query object gives
 * Apollo's request composer its variables, query text, operation name and id. A response goes
 * through SimpleOperationResponseParser into responseFieldMapper, which builds Data, which in turn
 * builds Product (with its Location list) and StoreV2. Each of these reads its fields by position
 * from a private companion array, and each marshaller writes the same fields back out in the same
 * order. Both variables are sent as ID custom scalars, and every response field is declared
 * non-null and asserted with !! when read.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * Equality, hashing and toString depend only on productId and storeId, so two instances built with
 * the same ids compare equal.
 */
class InstoreAvailabilityQuery(
    val productId: String,
    val storeId: String
) : Query<InstoreAvailabilityQuery.Data, InstoreAvailabilityQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables =
      object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
          // LinkedHashMap keeps insertion order, so productId always comes before storeId in the
          // returned map.
          val result = LinkedHashMap<String, Any?>()
          result["productId"] = productId
          result["storeId"] = storeId
          return result
        }

        override fun marshaller(): InputFieldMarshaller {
          // Both ids are written with the ID custom scalar, so the ScalarTypeAdapters given to the
          // composer decide their encoding; the keys must match the $productId and $storeId names
          // in QUERY_DOCUMENT.
          return InputFieldMarshaller {
            writer ->
            writer.writeCustom("productId", CustomScalar.ID, productId)
            writer.writeCustom("storeId", CustomScalar.ID, storeId)
          }
        }
      }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    // This is the parser's single entry into this query's reading code: it hands the root reader
    // to Data's companion invoke.
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * The flags are passed to the composer unchanged; the composer pulls the document, variables,
   * name and operation id back out of this object.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type here, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload funnels into this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<InstoreAvailabilityQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * A ByteString is wrapped in a fresh okio Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InstoreAvailabilityQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * The overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<InstoreAvailabilityQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<InstoreAvailabilityQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This form never asks for persisted queries and always includes the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is a constant, returned the same for every instance whatever its variables.
   */
  override fun operationId(): String =
      "44c3d9b7342f93cd529192c7a617afe082184b555bd40cd8010b93bcb437b451"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InstoreAvailabilityQuery) return false
    if (productId != other.productId) return false
    if (storeId != other.storeId) return false
    return true
  }

  /**
   * Combines the same two fields as equals with the usual 31 multiplier, so equal queries always
   * hash alike.
   */
  override fun hashCode(): Int {
    var result = productId.hashCode()
    result = result * 31 + storeId.hashCode()
    return result
  }

  override fun toString(): String =
      "GetInstoreAvailabilityQuery(productId=$productId, storeId=$storeId)"

  class Location(
    val __typename: String,
    val floorNumber: Int
  ) {
    /**
     * Builds a new marshaller on each access. It writes index 0 (__typename) and then index 1
     * (floorNumber) of the companion's fields array.
     */
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        writer.writeInt(fields[1], floorNumber)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Location) return false
      if (__typename != other.__typename) return false
      if (floorNumber != other.floorNumber) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + floorNumber.hashCode()
      return result
    }

    override fun toString(): String =
        "Location(__typename=$__typename, floorNumber=$floorNumber)"

    companion object {
      /**
       * Each !! throws a NullPointerException if the field is absent or null in the response,
       * matching the non-null flag given in its descriptor.
       */
      operator fun invoke(reader: ResponseReader): Location {
        val __typename = reader.readString(fields[0])!!
        val floorNumber = reader.readInt(fields[1])!!
        return Location(__typename = __typename, floorNumber = floorNumber)
      }

      /**
       * Order is significant: invoke and marshaller both refer to these descriptors by index.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("floorNumber", "floorNumber", null, false, null))
    }
  }

  class Product(
    val __typename: String,
    val locations: List<Location>
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        // Each Location is written as a nested object through its own marshaller; an empty
        // locations list writes an empty list.
        writer.writeList(fields[1], locations) { value: List<Location>?, listItemWriter: ResponseWriter.ListItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it.marshaller)
          }
        }
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Product) return false
      if (__typename != other.__typename) return false
      if (locations != other.locations) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + locations.hashCode()
      return result
    }

    override fun toString(): String = "Product(__typename=$__typename, locations=$locations)"

    companion object {
      operator fun invoke(reader: ResponseReader): Product {
        val __typename = reader.readString(fields[0])!!
        // readList hands each element to a nested reader, which builds a Location from its object.
        // The !! rejects a null list and map { it!! } rejects any null element, while an empty
        // list yields an empty locations list.
        val locations = reader.readList(fields[1]) {
          reader ->
          reader.readObject {
            Location(it)
          }
        }!!.map { it!! }
        return Product(__typename = __typename, locations = locations)
      }

      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("locations", "locations", null, false, null))
    }
  }

  class StoreV2(
    val __typename: String,
    val hasMapSvg: Boolean
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        writer.writeBoolean(fields[1], hasMapSvg)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StoreV2) return false
      if (__typename != other.__typename) return false
      if (hasMapSvg != other.hasMapSvg) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A Boolean adds 1 or 0, so with hasMapSvg true the result is __typename.hashCode() * 31 +
      // 1.
      result = result * 31 + (if (hasMapSvg) 1 else 0)
      return result
    }

    override fun toString(): String = "Store(__typename=$__typename, hasMapSvg=$hasMapSvg)"

    companion object {
      operator fun invoke(reader: ResponseReader): StoreV2 {
        val __typename = reader.readString(fields[0])!!
        val hasMapSvg = reader.readBoolean(fields[1])!!
        return StoreV2(__typename = __typename, hasMapSvg = hasMapSvg)
      }

      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasMapSvg", "hasMapSvg", null, false, null))
    }
  }

  class Data(
    val product: Product,
    val store: StoreV2
  ) : Operation.Data {
    /**
     * Product and store are written as nested objects through their own marshallers, using the
     * descriptors at indexes 0 and 1 of this class's fields array.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(fields[0], product.marshaller)
      writer.writeObject(fields[1], store.marshaller)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (product != other.product) return false
      if (store != other.store) return false
      return true
    }

    override fun hashCode(): Int {
      var result = product.hashCode()
      result = result * 31 + store.hashCode()
      return result
    }

    override fun toString(): String = "Data(product=$product, store=$store)"

    companion object {
      operator fun invoke(reader: ResponseReader): Data {
        // Both root objects are required. If the server sends null for either one, the !! throws
        // during parsing, so Data is never built with a missing part.
        val product = reader.readObject<Product>(fields[0]) {
          Product(it)
        }!!
        val store = reader.readObject<StoreV2>(fields[1]) {
          StoreV2(it)
        }!!
        return Data(product = product, store = store)
      }

      // The storeV2 field is read from the response under its alias "store".
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("product", "product",  mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "productId"
          ),
            "storeId" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "storeId"
          )
        ), false, null),
        ResponseField.forObject("store", "storeV2", mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "storeId"
          )
        ), false, null))
    }
  }

  companion object {
    /**
     * This is the name handed to the composer; it matches the operation name written in
     * QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetInstoreAvailability"
    }

    /**
     * Minified once, when the companion is first used. ${'$'} puts a literal dollar sign into the
     * raw string, so the GraphQL variables are not read as Kotlin string templates. The alias
     * store: storeV2 is why Data reads the response key "store".
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query GetInstoreAvailability(${'$'}productId: ID!, ${'$'}storeId: ID!) {
          product(id:  ${'$'}productId, storeId: ${'$'}storeId) {
            __typename
            locations {
              __typename
              floorNumber
            }
          }
          store: storeV2(id: ${'$'}storeId) {
            __typename
            hasMapSvg
          }
        }
        """.trimIndent())
  }
}
