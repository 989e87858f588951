/*
 * Describes one GraphQL query that fetches products for a cookie key and value, and turns the JSON
 * response into typed objects. The constructor arguments become the query variables,
 * composeRequestBody sends them together with the minified query document, and the parse overloads
 * pass the response to SimpleOperationResponseParser, which reads it through responseFieldMapper.
 * Reading then descends through Data, ProductsForCookie and Fragments on a shared reader, each
 * with its own fields array, and the marshallers write the same shape back in the same order.
 */
package app.graphql.cookie

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.content.QuantifiedProductOffer
import de.braletix.app.data.graphql.type.ListType
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

/**
 * products for cookie
 */
class GetProductsForCookieQuery(
    val key: ListType,
    val value: String
) : Query<GetProductsForCookieQuery.Data, GetProductsForCookieQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization. The anonymous object reads key and value from the enclosing
     * query each time its marshaller or map is used.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the enum as its rawValue string, while valueMap below holds the ListType object
        // itself.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("key", key.rawValue)
            writer.writeString("value", value)
        }

        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                put("key", key)
                put("value", value)
            }
        }

    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The other overloads chain down to this one: a ByteString is wrapped in an okio Buffer, and
     * the variants without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetProductsForCookieQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetProductsForCookieQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetProductsForCookieQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetProductsForCookieQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Same as the three-argument form with autoPersist false and withQueryDocument true, so the
     * query document is included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Hands the parser's reader to Data.fromResponse.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.fromResponse(responseReader)
    }

    /**
     * Returns the same Variables object on every call, because it is built once when the query is
     * created.
     */
    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Equality depends only on the two variables, so two queries with the same key and value are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetProductsForCookieQuery) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Computes 31 * key.hashCode() + value.hashCode(), over the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetProductsForCookieQuery(" +
            "key=$key, " +
            "value=$value" +
            ")"
    }

    /**
     * Top-level result holding the productsForCookie list, which contains no null items once
     * fromResponse has built it.
     */
    class Data(
        val productsForCookie: List<ProductsForCookie>
    ) : Operation.Data {
        /**
         * Writes the list under fields[0], with each item written through its own marshaller,
         * mirroring what fromResponse reads.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(fields[0], productsForCookie) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller) } }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (productsForCookie != other.productsForCookie) return false

            return true
        }

        override fun hashCode(): Int {
            return productsForCookie.hashCode()
        }

        override fun toString(): String {
            return "Data(" +
                "productsForCookie=$productsForCookie" +
                ")"
        }

        companion object {
            /**
             * The single field takes its key and value arguments from the variables of the same
             * names. It is marked non-optional by the false argument and has no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("productsForCookie", "productsForCookie", mapOf<String, Any>(
                    "key" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "key"
                    ),
                    "value" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "value"
                    )
                ), false, null)
            )

            val fields: Array<ResponseField>
                get() = RESPONSE_FIELDS

            fun fromResponse(reader: ResponseReader): Data {
                // The list itself must be present, because a null here fails with a
                // NullPointerException at the !!. Any null item fails the same way in the map
                // below.
                val productsForCookie: List<ProductsForCookie?> = reader.readList(fields[0]) { reader ->
                    reader.readObject { reader ->
                        ProductsForCookie.fromResponse(reader)
                    }
                }!!
                return Data(
                    productsForCookie = productsForCookie.map { it!! }
                )
            }
        }
    }

    /**
     * One list item: its __typename plus the fragment data read from the same object.
     */
    class ProductsForCookie(
        val typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then lets the fragments write into the same writer, so both
         * end up as fields of one object.
         */
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(fields[0], typename)
                    fragments.marshaller.marshal(writer)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductsForCookie) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProductsForCookie(" +
                "__typename=$typename, " +
                "fragments=$fragments" +
                ")"
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            val fields: Array<ResponseField>
                get() = RESPONSE_FIELDS

            /**
             * Reads __typename through fields[0], then hands the same reader to
             * Fragments.fromResponse, so the fragment fields come from this item's object.
             */
            fun fromResponse(reader: ResponseReader): ProductsForCookie {
                val typename: String = reader.readString(fields[0])!!
                val fragments: Fragments = Fragments.fromResponse(reader)
                return ProductsForCookie(
                    typename = typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Holds the quantifiedProductOffer fragment of a list item; the query document spreads this
     * fragment into every item.
     */
    class Fragments(
        val quantifiedProductOffer: QuantifiedProductOffer
    ) {
        /**
         * Delegates writing to the offer's own marshaller via writeFragment.
         */
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(quantifiedProductOffer.marshaller)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragments) return false

            if (quantifiedProductOffer != other.quantifiedProductOffer) return false

            return true
        }

        override fun hashCode(): Int {
            return quantifiedProductOffer.hashCode()
        }

        override fun toString(): String {
            return "Fragments(" +
                "quantifiedProductOffer=$quantifiedProductOffer" +
                ")"
        }

        companion object {
            /**
             * One fragment field keyed on __typename, with no type conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

            val fields: Array<ResponseField>
                get() = RESPONSE_FIELDS

            fun fromResponse(reader: ResponseReader): Fragments {
                // QuantifiedProductOffer.map builds the offer from the reader; a null result fails
                // at the !!.
                val quantifiedProductOffer: QuantifiedProductOffer = reader.readFragment(fields[0]) { reader ->
                    QuantifiedProductOffer.map(reader)
                }!!
                return Fragments(
                    quantifiedProductOffer = quantifiedProductOffer
                )
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String = "a82388e15287802d8e4176a5ca6f0deedb47a78005f8b197b77994775f7b0048"

        /**
         * The document is minified before use, and ${'$'} puts a literal dollar sign into the raw
         * string for each variable. The energyLabel, formattedPrice and trackingData fragments are
         * defined here because quantifiedProductOffer spreads them.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query GetProductsForCookie(${'$'}key: CookieKey!, ${'$'}value: String!) {
              productsForCookie(key: ${'$'}key, value: ${'$'}value) {
                __typename
                ...quantifiedProductOffer
              }
            }
            fragment quantifiedProductOffer on QuantifiedProductOffer {
              __typename
              productId
              quantity
              image
              title
              energyEfficiencyLabel {
                __typename
                ...energyLabel
              }
              infoText
              formattedPrice {
                __typename
                ...formattedPrice
              }
              priceOld
              priceInfo
              rating
              target
              trackingData {
                __typename
                ...trackingData
              }
            }
            fragment energyLabel on EnergyEfficiencyLabel {
              __typename
              text
              color
              showClassRange
            }
            fragment formattedPrice on FormattedPrice {
              __typename
              preDecimals
              decimalSeparator
              decimals
              currency
              disclaimerSymbols
            }
            fragment trackingData on TrackingData {
              __typename
              parameters {
                __typename
                key
                value
                type
              }
            }
            """.trimIndent()
        )

        /**
         * Matches the query name in QUERY_DOCUMENT and is the value name() returns.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProductsForCookie"
        }
    }
}
