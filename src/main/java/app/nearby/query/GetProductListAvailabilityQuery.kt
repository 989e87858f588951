/*
 * Defines a GraphQL query without variables that fetches product-list availability and turns the
 * JSON response into nested Kotlin data classes. Responses enter through the parse overloads,
 * which hand the source to Apollo's parser. The parser calls responseFieldMapper, which starts
 * Data.map, and each map reads its own fields and passes nested objects to the next class's map,
 * down to the fragment parsers in app.content. Marshallers walk the same tree to write data back
 * out. Each class keeps a private fields array that its map and marshaller both index by position,
 * so both must stay in step with the query text in QUERY_DOCUMENT.
 */
package app.nearby.query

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
 * Data is both the raw and the wrapped result type, which is why wrapData can return its input
 * unchanged; Operation.Variables is the variables type.
 */
class GetProductListAvailabilityQuery : Query<GetProductListAvailabilityQuery.Data, GetProductListAvailabilityQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query declares no arguments, so the shared empty variables object is returned and the
     * request carries no variable values.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * The response parser uses this mapper for the top-level data object, and it hands all reading
     * to Data.map.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.map(it)
    }

    /**
     * The other parse overloads end up here: ByteString input is first written into an okio
     * Buffer, and overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetProductListAvailabilityQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetProductListAvailabilityQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetProductListAvailabilityQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetProductListAvailabilityQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes false for automatic persisted queries and true for including the query document, so
     * the default body carries the full minified query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Lets a caller pick both flags instead of the fixed false/true combination used by the
     * overloads above.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data is already the result type, so nothing is wrapped.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * One entry of the availability list: one store, whether it is the user's store, an
     * availability summary, and the listed products with their quantities.
     */
    data class ProductListAvailability(
        val __typename: String,
        val store: Store,
        val isUserStore: Boolean,
        val availabilityInfo: AvailabilityInfo,
        val products: List<Product>
    ) {
        /**
         * Writes the five values in the order of the fields array, with the same entries map
         * reads. Store and availabilityInfo go through their own marshallers, so the output nests
         * the same way as the response.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    fields[0],
                    this@ProductListAvailability.__typename
                )
                writer.writeObject(
                    fields[1],
                    this@ProductListAvailability.store.marshaller()
                )
                writer.writeBoolean(
                    fields[2],
                    this@ProductListAvailability.isUserStore
                )
                writer.writeObject(
                    fields[3],
                    this@ProductListAvailability.availabilityInfo.marshaller()
                )
                // Each product is written as an object through its own marshaller, in list order.
                writer.writeList(
                    fields[4],
                    this@ProductListAvailability.products
                ) { items, listItemWriter ->
                    if (items != null) {
                        // Walks the items with an explicit iterator. The nested if is just
                        // !hasNext, so the loop ends once the iterator is exhausted. An empty list
                        // writes no elements, and a list of two products writes two objects and
                        // then stops.
                        val it = items.iterator()
                        while (true) {
                            val hasNext: Boolean = it.hasNext()
                            if (!if (hasNext) true else false) {
                                break
                            }
                            listItemWriter.writeObject(it.next().marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Position matters here: map and marshaller use fields[0] to fields[4] directly, so
             * any reordering, addition or removal must be done in both. The false argument marks
             * each field as non-optional, matching the !! used when reading.
             */
            private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("store", "store", null, false, null),
                ResponseField.forBoolean("isUserStore", "isUserStore", null, false, null),
                ResponseField.forObject("availabilityInfo", "availabilityInfo", null, false, null),
                ResponseField.forList("products", "products", null, false, null)
            )

            fun map(reader: ResponseReader): ProductListAvailability {
                // !! turns a null __typename into a NullPointerException thrown from map; each
                // later !! in these map functions behaves the same way.
                val __typename: String = reader.readString(fields[0])!!

                val store: Store = reader.readObject<Store>(
                    fields[1]
                ) { reader -> Store.map(reader) }!!
                val isUserStore: Boolean = reader.readBoolean(fields[2])!!

                val availabilityInfo: AvailabilityInfo = reader.readObject<AvailabilityInfo>(
                    fields[3]
                ) { reader -> AvailabilityInfo.map(reader) }!!
                // There are two null checks: !! rejects a null list, and map { it!! } rejects any
                // null element, turning List<Product?> into List<Product>. The inner readObject
                // gets a reader for each element and passes it to Product.map.
                val products: List<Product> = reader.readList<Product>(
                    fields[4]
                ) { reader -> reader.readObject<Product> { reader -> Product.map(reader) } }!!.map { it!! }
                return ProductListAvailability(
                    __typename,
                    store,
                    isUserStore,
                    availabilityInfo,
                    products
                )
            }
        }
    }

    /**
     * Root of the response. productListAvailability is the alias used as the JSON key, while
     * shoppingListAvailability is the schema field, as declared in fields below and in the query
     * text.
     */
    data class Data(
        val productListAvailability: List<ProductListAvailability>
    ) : Operation.Data {
        /**
         * Writes the list under the entry in fields[0], each element through
         * ProductListAvailability.marshaller, in list order.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeList(
                    fields[0],
                    this@Data.productListAvailability
                ) { items, listItemWriter ->
                    if (items != null) {
                        // Same iterator walk as in ProductListAvailability.marshaller: it stops at
                        // !hasNext and writes nothing for an empty list.
                        val it = items.iterator()
                        while (true) {
                            val hasNext: Boolean = it.hasNext()
                            if (!if (hasNext) true else false) {
                                break
                            }
                            listItemWriter.writeObject(it.next().marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * The first argument is the response name (the alias) and the second is the schema
             * field name. Both must match the alias line in QUERY_DOCUMENT, because GraphQL
             * responses are keyed by the alias.
             */
            private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forList(
                    "productListAvailability",
                    "shoppingListAvailability",
                    null,
                    false,
                    null
                )
            )

            fun map(reader: ResponseReader): Data {
                // An empty JSON array yields an empty list. A null list, or a null entry inside
                // it, throws through the !! checks. For example, two store entries in the array
                // give a Data with two ProductListAvailability values.
                val productListAvailability: List<ProductListAvailability> = reader.readList<ProductListAvailability>(
                    fields[0]
                ) { listItemReader ->
                    listItemReader.readObject<ProductListAvailability> { reader ->
                        ProductListAvailability.map(
                            reader
                        )
                    }
                }!!.map { it!! }
                return Data(productListAvailability)
            }
        }
    }

    /**
     * Availability summary for one list entry. All three values are required, so map throws if any
     * of them is null.
     */
    data class AvailabilityInfo(
        val __typename: String,
        val isCompletelyAvailable: Boolean,
        val description: String
    ) {
        /**
         * Writes typename, the completeness flag and the description in the order of the fields
         * array.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    fields[0],
                    this@AvailabilityInfo.__typename
                )
                writer.writeBoolean(
                    fields[1],
                    this@AvailabilityInfo.isCompletelyAvailable
                )
                writer.writeString(
                    fields[2],
                    this@AvailabilityInfo.description
                )
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean(
                    "isCompletelyAvailable",
                    "isCompletelyAvailable",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("description", "description", null, false, null)
            )

            /**
             * Reads in the same order the marshaller writes, one fields entry per value.
             */
            fun map(reader: ResponseReader): AvailabilityInfo {
                val __typename: String = reader.readString(fields[0])!!

                val isCompletelyAvailable: Boolean =
                    reader.readBoolean(fields[1])!!

                val description: String = reader.readString(fields[2])!!
                return AvailabilityInfo(
                    __typename,
                    isCompletelyAvailable,
                    description
                )
            }
        }
    }

    /**
     * Reads only __typename itself; the remaining store data comes through Fragments, which is
     * parsed from the same reader.
     */
    data class Store(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    fields[0],
                    this@Store.__typename
                )
                // The fragment marshaller writes into this same writer rather than a nested
                // object, so the fragment's values sit beside __typename, just as the ...store
                // spread places them in the query.
                this@Store.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader): Store {
                val __typename: String = reader.readString(fields[0])!!

                // Fragments.map receives the same reader rather than a child reader, so the
                // fragment is parsed from the store object's own fields.
                val fragments: Fragments =
                    Fragments.map(reader)
                return Store(__typename, fragments)
            }
        }

        /**
         * Holds the parsed store fragment. Its type comes from app.content, so that class's parse
         * and marshaller decide which values it carries.
         */
        data class Fragments(
            val store: app.content.Store
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(this@Fragments.store.marshaller())
                }
            }

            companion object {
                /**
                 * This single entry is the only one passed to readFragment; null as the last
                 * argument attaches no type condition.
                 */
                private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws if readFragment returns null, so Store.map fails when the store's
                 * fragment data cannot be read.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val store: app.content.Store = reader.readFragment<app.content.Store>(
                        fields[0]
                    ) { reader ->
                        app.content.Store.parse(
                            reader
                        )
                    }!!
                    return Fragments(store)
                }
            }
        }
    }

    /**
     * One listed product: the product details plus the requested quantity as an Int.
     */
    data class Product(
        val __typename: String,
        val product: Product1,
        val quantity: Int
    ) {
        /**
         * Writes typename, the nested product object and quantity in the order of the fields
         * array.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    fields[0],
                    this@Product.__typename
                )
                writer.writeObject(
                    fields[1],
                    this@Product.product.marshaller()
                )
                writer.writeInt(
                    fields[2],
                    this@Product.quantity
                )
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("product", "product", null, false, null),
                ResponseField.forInt("quantity", "quantity", null, false, null)
            )

            /**
             * Reads in the same order the marshaller writes; the nested product is delegated to
             * Product1.map.
             */
            fun map(reader: ResponseReader): Product {
                val __typename: String = reader.readString(fields[0])!!

                val product: Product1 = reader.readObject<Product1>(
                    fields[1]
                ) { reader ->
                    Product1.map(reader)
                }!!
                // A null quantity throws here instead of defaulting to zero.
                val quantity: Int = reader.readInt(fields[2])!!
                return Product(
                    __typename,
                    product,
                    quantity
                )
            }
        }
    }

    /**
     * The inner product object, separate from Product, which is the list entry that contains it.
     * Like Store, it reads __typename itself and gets the rest through the product fragment.
     */
    data class Product1(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    fields[0],
                    this@Product1.__typename
                )
                // Writes the fragment's values into the same writer, beside __typename, mirroring
                // the ...product spread.
                this@Product1.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader): Product1 {
                val __typename: String = reader.readString(fields[0])!!
                // The same reader is passed on, so the fragment is read from this object's fields.
                val fragments: Fragments =
                    Fragments.map(reader)
                return Product1(
                    __typename,
                    fragments
                )
            }
        }

        /**
         * Holds the parsed product fragment, whose content is defined by app.content.Product.
         */
        data class Fragments(
            val product: app.content.Product
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(this@Fragments.product.marshaller())
                }
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws if readFragment returns null, so Product1.map fails without
                 * fragment data.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val product: app.content.Product = reader.readFragment<app.content.Product>(
                        fields[0]
                    ) { reader ->
                        app.content.Product.parse(
                            reader
                        )
                    }!!
                    return Fragments(
                        product
                    )
                }
            }
        }
    }

    /**
     * These values are created once when the companion object is initialised and shared by all
     * instances, since the query holds no per-instance state.
     */
    companion object {
        /**
         * Returned unchanged by operationId(), so every instance reports the same value.
         */
        const val OPERATION_ID: String = "117d2c2fab4464077151e69ad3f09027e79b440dd26fd8c7853e5f1cdf84fdb8"

        /**
         * Minified once, at companion initialisation. The selection must name the same fields and
         * alias that the classes above read, because each map throws on a missing non-optional
         * value. The three fragment definitions travel with the query because the selection
         * spreads store and product, and product in turn spreads energyLabel.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetProductListAvailability {\n" +
                    "  productListAvailability: shoppingListAvailability {\n" +
                    "    __typename\n" +
                    "    store {\n" +
                    "      __typename\n" +
                    "      ...store\n" +
                    "    }\n" +
                    "    isUserStore\n" +
                    "    availabilityInfo {\n" +
                    "      __typename\n" +
                    "      isCompletelyAvailable\n" +
                    "      description\n" +
                    "    }\n" +
                    "    products {\n" +
                    "      __typename\n" +
                    "      product {\n" +
                    "        __typename\n" +
                    "        ...product\n" +
                    "      }\n" +
                    "      quantity\n" +
                    "    }\n" +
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
                    "}\n" +
                    "fragment product on Product {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  name\n" +
                    "  image\n" +
                    "  shopUrl\n" +
                    "  stock {\n" +
                    "    __typename\n" +
                    "    text\n" +
                    "    status\n" +
                    "  }\n" +
                    "  locations {\n" +
                    "    __typename\n" +
                    "    floorNumber\n" +
                    "    aisleNumber\n" +
                    "    text\n" +
                    "  }\n" +
                    "  energyEfficiencyLabel {\n" +
                    "    __typename\n" +
                    "    ...energyLabel\n" +
                    "  }\n" +
                    "  infoText\n" +
                    "}\n" +
                    "fragment energyLabel on EnergyEfficiencyLabel {\n" +
                    "  __typename\n" +
                    "  text\n" +
                    "  color\n" +
                    "  showClassRange\n" +
                    "}"
        )

        /**
         * Anonymous OperationName returned by name(); its string matches the operation name
         * declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetProductListAvailability"
            }
        }
    }
}
