package app.graphql.cookie

import app.content.QuantifiedProductOffer
import de.braletix.app.data.graphql.type.ListType
import fd0.i_2
import n7.m_2
import n7.n_2
import n7.o_2
import n7.q_2
import n7.s_2
import app.cache.request.f_2
import app.cache.request.h_2
import app.cache.request.k_2

/**
 * products for cookie
 */
class GetProductsForCookieQuery(
    val key: ListType,
    val value: String
) : o_2<GetProductsForCookieQuery.Data, GetProductsForCookieQuery.Data, m_2.c_2> {
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2 {
        // The written form sends key as its rawValue, while c() below holds the ListType itself.
        override fun b(): f_2 = f_2 { writer ->
            writer.f("key", key.rawValue)
            writer.f("value", value)
        }

        override fun c(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                put("key", key)
                put("value", value)
            }
        }

    }

    override fun a(): String = OPERATION_ID

    override fun d(): String = QUERY_DOCUMENT

    override fun name(): n_2 = OPERATION_NAME

    override fun b(): p7.m_2<Data> = p7.m_2 { responseReader ->
        Data.fromResponse(responseReader)
    }

    override fun f(): m_2.c_2 = variables

    /**
     * The response Data is returned unchanged as the result.
     */
    override fun e(data: Data): Data = data

    override fun c(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): i_2 {
        return h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Equality and hashCode use key and value only, so queries with the same arguments compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetProductsForCookieQuery) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Example: a key hash of 2 and a value hash of 5 give 31 * 2 + 5 = 67.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetProductsForCookieQuery(" +
            "key=$key, " +
            "value=$value" +
            ")"
    }

    class Data(
        val productsForCookie: List<ProductsForCookie>
    ) : m_2.b_2 {
        /**
         * A null list writes no items; each item writes through its own marshaller.
         */
        override fun a(): p7.n_2 = p7.n_2 { writer ->
            writer.f(fields[0], productsForCookie) { value, listItemWriter -> value?.forEach { listItemWriter.e(it.marshaller) } }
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
             * The field's arguments refer to the variables named key and value, matching the names
             * written by variables.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.g("productsForCookie", "productsForCookie", mapOf<String, Any>(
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

            val fields: Array<q_2>
                get() = RESPONSE_FIELDS

            /**
             * The list and every item are required: a null list or null entry throws
             * NullPointerException, while an empty list gives empty Data.
             */
            fun fromResponse(reader: p7.o_2): Data {
                val productsForCookie: List<ProductsForCookie?> = reader.j(fields[0]) { reader ->
                    reader.c { reader ->
                        ProductsForCookie.fromResponse(reader)
                    }
                }!!
                return Data(
                    productsForCookie = productsForCookie.map { it!! }
                )
            }
        }
    }

    class ProductsForCookie(
        val typename: String,
        val fragments: Fragments
    ) {
        /**
         * A new marshaller is built on each access.
         */
        val marshaller: p7.n_2
            get() {
                return p7.n_2 { writer ->
                    writer.e(fields[0], typename)
                    // Fragment fields go into the same writer after __typename, mirroring
                    // fromResponse.
                    fragments.marshaller.a(writer)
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
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            val fields: Array<q_2>
                get() = RESPONSE_FIELDS

            fun fromResponse(reader: p7.o_2): ProductsForCookie {
                val typename: String = reader.k(fields[0])!!
                // Fragments reads from the same reader as this item, not a nested one.
                val fragments: Fragments = Fragments.fromResponse(reader)
                return ProductsForCookie(
                    typename = typename,
                    fragments = fragments
                )
            }
        }
    }

    class Fragments(
        val quantifiedProductOffer: QuantifiedProductOffer
    ) {
        val marshaller: p7.n_2
            get() {
                return p7.n_2 { writer ->
                    writer.h(quantifiedProductOffer.marshaller)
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
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename", "__typename", null))

            val fields: Array<q_2>
                get() = RESPONSE_FIELDS

            fun fromResponse(reader: p7.o_2): Fragments {
                // A null result throws, so every item must carry a QuantifiedProductOffer.
                val quantifiedProductOffer: QuantifiedProductOffer = reader.g(fields[0]) { reader ->
                    QuantifiedProductOffer.fromResponse(reader)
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
         * ${'$'} emits a literal dollar so GraphQL variables are not read as Kotlin templates;
         * both variables are non-null, matching the constructor.
         */
        private val QUERY_DOCUMENT: String = k_2.a(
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
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "GetProductsForCookie"
        }
    }
}
