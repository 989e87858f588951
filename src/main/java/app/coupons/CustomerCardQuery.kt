/*
 * Defines a GraphQL query with no variables that fetches the signed-in user's card and turns the
 * JSON response into typed objects. Requests are built by OperationRequestBodyComposer from this
 * query, and every parse overload ends in SimpleOperationResponseParser, which uses DataMapper as
 * the root mapper. Reading goes down the chain Data, User, Card, Fragments and then CustomerCard.
 * Marshalling goes back up the same chain. Each level's FIELDS entries must match the response
 * names used in QUERY_DOCUMENT, or reads will not find their values.
 */
package app.coupons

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
import app.content.CustomerCard
import okio.ByteString

/**
 * The response data type and the wrapped data type are both Data, so parsed results need no
 * conversion.
 */
class CustomerCardQuery : Query<CustomerCardQuery.Data, CustomerCardQuery.Data, Operation.Variables> {
    constructor() {
    }

    /**
     * Returns a new mapper on each call; the mapper holds no state, so this costs little.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Passes the flags straight through, so the caller decides whether the query text or only the
     * operation id is sent.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
       return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Every other parse overload leads here, so this is the one place where response bytes meet
     * the mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CustomerCardQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a new okio Buffer so they can be read through the BufferedSource
     * overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CustomerCardQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<CustomerCardQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<CustomerCardQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Sets autoPersistQueries to false and withQueryDocument to true, so this form always sends
     * the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the same object, because Data already is the wrapped data type.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Root of the response tree; its only field is the aliased user object.
     */
    data class Data(
            val user: User
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(Data.FIELDS[0], user.marshaller())
            }
        }

        companion object {
            /**
             * The response name "user" and the field name "meV2" match the alias user: meV2 in
             * QUERY_DOCUMENT, so the reader looks up the aliased key.
             */
            private val FIELDS = arrayOf(
            ResponseField.forObject("user", "meV2", null, false, null))

            /**
             * The !! makes a null user throw NullPointerException instead of building Data with a
             * missing user.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        user = reader.readObject<User>(FIELDS[0]) { reader -> User(reader) }!!
                )
            }
        }

    }

    data class User(
            val __typename: String,
            val card: Card
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(User.FIELDS[0], __typename)
                writer.writeObject(User.FIELDS[1], card.marshaller())
            }
        }

        companion object {
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("card", "card", null, false, null))

            /**
             * Reads in FIELDS order: __typename first, then the nested card object. A null for
             * either one throws because of the !!.
             */
            operator fun invoke(reader: ResponseReader): User {
                return User(
                        __typename = reader.readString(User.FIELDS[0])!!,
                        card = reader.readObject<Card>(User.FIELDS[1]) { reader -> Card(reader) }!!
                )
            }
        }

    }

    /**
     * The card's own fields and its fragment data are read from the same JSON object, not from a
     * nested one.
     */
    data class Card(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Card.FIELDS[0], __typename)
                // The fragment marshaller writes into this same writer, so the fragment fields
                // land next to __typename, which matches how invoke reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Only FIELDS[0] is read here. Fragments(reader) is handed the same reader, so it
             * reads from the card's JSON object.
             */
            operator fun invoke(reader: ResponseReader): Card {
                return Card(
                        __typename = reader.readString(Card.FIELDS[0])!!,
                        fragments = Fragments(reader)
                )
            }
        }

        data class Fragments(
                val customerCard: CustomerCard
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(customerCard.marshaller)
                }
            }

            companion object {
                /**
                 * A fragment field keyed on __typename, which the reader passes to readFragment.
                 */
                val FIELDS = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Mapping is handed to CustomerCard.map. A null result throws because of the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            customerCard = reader.readFragment<CustomerCard>(Fragments.FIELDS[0]) { reader -> CustomerCard.map(reader) }!!
                    )
                }
            }

        }

    }

    companion object {
        /**
         * Returned by name(). The string matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetCustomerCard"
            }
        }

        val OPERATION_ID: String =
                "d345fa85f8d84e8d6bd0d535851148ad1d087671d9afdc33cae393416bccc5ad"

        /**
         * Minified once, when the companion object is initialised. The nested fragments below
         * customerCard are not mapped by any type in this file; their data reaches this file only
         * through CustomerCard.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query GetCustomerCard {
  user: meV2 {
    __typename
    card {
      __typename
      ...customerCard
    }
  }
}
fragment customerCard on CustomerCard {
  __typename
  ...loyaltyCard
  ...employeeCard
  ...garviLioCard
}
fragment loyaltyCard on LoyaltyCard {
  __typename
  cardId
  marketCustomerNumber
  ixreRel {
    __typename
    ...participatingStore
  }
  redeemedLegacyCardId
}
fragment employeeCard on EmployeeCard {
  __typename
  employeeCardId: cardId
  marketCustomerNumber
}
fragment garviLioCard on GarviLioCard {
  __typename
  state {
    __typename
    ...legitimationState
  }
  ixreRel {
    __typename
    ...participatingStore
  }
}
fragment participatingStore on Store {
  __typename
  id
}
fragment legitimationState on LegitimationState {
  __typename
  ...processedLegitimationInfo
  ...pendingLegitimationInfo
}
fragment processedLegitimationInfo on ProcessedLegitimationInfo {
  __typename
  marketCustomerNumber
  cardId
  discountText
}
fragment pendingLegitimationInfo on PendingLegitimationInfo {
  __typename
  title
  description
  link {
    __typename
    ...styledLink
  }
}
fragment styledLink on StyledLink {
  __typename
  style
  title
  url
  icon
}""")
    }

    /**
     * Connects the parser to Data.invoke, which starts the top-down read.
     */
    private class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
        }
    }

}
