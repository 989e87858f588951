/*
 * Defines the GetStoreId GraphQL query, which asks meV2, aliased as user, for its store's id. It
 * follows the same path as GetSalutationQuery: a fixed operation id, a minified document, a
 * request body from OperationRequestBodyComposer, and parsing through
 * GetStoreIdResponseFieldMapper into Data, then User, then an optional Store. Each nested class
 * reads and writes by position in its own FIELDS array. No variables are sent.
 */
package app.company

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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

class GetStoreIdQuery : Query<GetStoreIdQuery.Data, GetStoreIdQuery.Data, Operation.Variables> {
    companion object {
        /**
         * Because of the alias, the response key is user, not meV2. Data.FIELDS mirrors this with
         * the response name user and the field name meV2.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
            query GetStoreId {
              user: meV2 {
                __typename
                store {
                  __typename
                  id
                }
              }
            }
            """.trimIndent())

        private val OPERATION_NAME: OperationName =
            object : OperationName {
            override fun name(): String = "GetStoreId"
        }
    }

    /**
     * Returned unchanged and not computed from QUERY_DOCUMENT here, so changing the query text
     * does not change it.
     */
    override fun operationId(): String {
        return "6a9ee2959f945b750bfc7f40352db209422a36b2be97e09d0699ca18535d33cc"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return GetStoreIdResponseFieldMapper()
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Every other parse overload funnels into this one, which passes this query and the adapters
     * to the library parser.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreIdQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreIdQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetStoreIdQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetStoreIdQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Defaults to no automatic persisted queries, with the query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Data serves as both the operation data and the wrapped type, so it is returned as is, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(val user: User) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], user.marshaller())
                }
            }
        }

        companion object {

            /**
             * forObject takes the response name first and the schema field second. For example, a
             * reply {"user": {...}} is read through the key user even though the schema field is
             * meV2.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("user", "meV2", null, false, null)
            )
            fun fromResponse(reader: ResponseReader): Data {
                // A missing or null user throws here through !!, so Data always holds a User.
                return Data(
                    reader.readObject<User>(FIELDS[0]) { reader -> User.fromResponse(reader) }!!)
            }
        }

    }
    data class User(
        val __typename: String,
        val store: Store?
    ) {
        companion object {

            /**
             * store is the only optional field at this level, so a User can exist without a Store.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("store", "store", null, true, null)
            )
            fun fromResponse(reader: ResponseReader): User {
                // The store read has no !!, so a null store gives store = null instead of an
                // exception, while a null __typename still throws.
                return User(
                    reader.readString(FIELDS[0])!!,
                    reader.readObject<Store>(FIELDS[1]) { reader -> Store.fromResponse(reader) })
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    // When there is no store, store?.marshaller() passes null to the writer for
                    // that field.
                    writer.writeObject(FIELDS[1], store?.marshaller())
                }
            }
        }
    }
    data class Store(
        val __typename: String,
        val id: String
    ) {
        companion object {

            /**
             * Both fields are non-optional, which the !! reads in fromResponse rely on.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null)
            )
            fun fromResponse(reader: ResponseReader): Store {
                // A store that is present but has a null id throws here, and the exception ends
                // the enclosing User and Data reads.
                return Store(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], id)
                }
            }
        }
    }
}
