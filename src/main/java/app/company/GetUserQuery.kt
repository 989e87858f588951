/*
 * Defines a GraphQL query that takes no variables and fetches one user object, aliased to `user`
 * from the server field meV2 and nesting an address and a store, then turns the JSON response into
 * typed Kotlin objects through the Apollo runtime. Parsing runs from parse through
 * SimpleOperationResponseParser into DataMapper, which calls Data's invoke, which reads User and,
 * through it, Address and Store. Each response class keeps a companion fields array that both its
 * invoke reader and its marshaller index by position, so the query text, the array order and those
 * indices must stay in step. The marshallers walk the same tree in reverse to write the objects
 * back out.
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
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * The type arguments use Data for both the raw and the wrapped result, and plain
 * Operation.Variables because the query takes no arguments.
 */
class GetUserQuery : Query<GetUserQuery.Data, GetUserQuery.Data, Operation.Variables> {
    /**
     * Hands the whole read to the Apollo parser, which pulls the data object through
     * responseFieldMapper below with the given scalar adapters; the ByteString and default-adapter
     * overloads that follow all funnel into this one.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource by the
     * overload above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * These two overloads supply ScalarTypeAdapters.DEFAULT, so custom scalars such as the ID
     * fields are decoded with the library's default adapters only.
     */
    override fun parse(source: BufferedSource): Response<GetUserQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetUserQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional flags mean autoPersistQueries false and withQueryDocument true, the same
     * compose call as the named three-argument overload below with those values, so this body
     * always carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * With no arguments, every request sends the shared empty variables object.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Fixed identifier returned as-is; nothing in this class derives it from the query text, so
     * editing QUERY_DOCUMENT does not change it.
     */
    override fun operationId(): String = "86a0bb73ce18dc35017ae80bd35dd3e7bdce61eeb6b5a87a540283798e5c5e96"

    /**
     * Returns a new mapper on every call; the mapper holds no state, so the parser can use it for
     * each response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    /**
     * Identity, because the operation's data type and the wrapped type are the same class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Lets the caller choose both flags; the one-argument overload above is this call with false
     * and true.
     */
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersist,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Root of the response; it holds exactly one non-null user, so a response whose user is null
     * fails while being read instead of producing a Data.
     */
    public class Data(
        public val user: User
    ) : Operation.Data {
        // Writes the user back under the same fields[0] entry used for reading, nesting User's
        // marshaller as the writer for that object.
        public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(fields[0], user.marshaller)
        }

        // Equality rests only on the user, which in turn compares every one of its properties, so
        // two Data read from identical responses are equal.
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (user != other.user) return false

            return true
        }

        // Matches equals by hashing only the user.
        public override fun hashCode(): Int {
            return user.hashCode()
        }

        public override fun toString(): String {
            return "Data(user=$user)"
        }

        public companion object {
            /**
             * The single entry reads the response key user, which the alias in QUERY_DOCUMENT maps
             * from the server field meV2; the false argument marks it as non-optional.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject("user", "meV2", null, false, null)
            )

            /**
             * The !! turns a null user object into a NullPointerException, so a missing or null
             * user aborts parsing of the whole Data.
             */
            public operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    user = reader.readObject<User>(fields[0]) { reader ->
                        User(reader)
                    }!!
                )
            }
        }
    }

    /**
     * The nullable properties (address, store, ownedCompanyId) are exactly those whose fields
     * entries are marked optional; all the others are required.
     */
    public class User(
        public val __typename: String,
        public val id: String,
        public val eCommerceId: String,
        public val firstName: String,
        public val lastName: String,
        public val initials: String,
        public val address: Address?,
        public val store: Store?,
        public val isEweTrackingEnabled: Boolean,
        public val isEmailCommunicationEnabled: Boolean,
        public val ownedCompanyId: String?
    ) {
        /**
         * Builds a new marshaller on each access; each write uses the field at the same index the
         * companion's invoke reads, so adding a property means changing fields, invoke and this
         * block together.
         */
        public val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                // The cast holds only because fields[1] was created with forCustomType; putting a
                // plain string field in this slot would throw ClassCastException here and in
                // invoke.
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(fields[2] as ResponseField.CustomTypeField, eCommerceId)
                writer.writeString(fields[3], firstName)
                writer.writeString(fields[4], lastName)
                writer.writeString(fields[5], initials)
                // The ?. passes null for a missing address or store instead of throwing.
                writer.writeObject(fields[6], address?.marshaller)
                writer.writeObject(fields[7], store?.marshaller)
                writer.writeBoolean(fields[8], isEweTrackingEnabled)
                writer.writeBoolean(fields[9], isEmailCommunicationEnabled)
                // ownedCompanyId may be null; it shares the ID custom scalar with id and
                // eCommerceId.
                writer.writeCustom(fields[10] as ResponseField.CustomTypeField, ownedCompanyId)
            }

        /**
         * Compares every property in declaration order and stops at the first difference; address
         * and store use their own equals.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (eCommerceId != other.eCommerceId) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (initials != other.initials) return false
            if (address != other.address) return false
            if (store != other.store) return false
            if (isEweTrackingEnabled != other.isEweTrackingEnabled) return false
            if (isEmailCommunicationEnabled != other.isEmailCommunicationEnabled) return false
            if (ownedCompanyId != other.ownedCompanyId) return false

            return true
        }

        /**
         * Folds all properties in declaration order with the multiplier 31, with a null nested
         * value contributing 0, so equal users always hash alike.
         */
        public override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + eCommerceId.hashCode()
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + initials.hashCode()
            result = 31 * result + (address?.hashCode() ?: 0)
            result = 31 * result + (store?.hashCode() ?: 0)
            // Booleans hash as 1 or 0
            result = 31 * result + (if (isEweTrackingEnabled) 1 else 0)
            result = 31 * result + (if (isEmailCommunicationEnabled) 1 else 0)
            result = 31 * result + (ownedCompanyId?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String {
            return "User(__typename=$__typename, id=$id, eCommerceId=$eCommerceId, firstName=$firstName, lastName=$lastName, initials=$initials, address=$address, store=$store, isEweTrackingEnabled=$isEweTrackingEnabled, isEmailCommunicationEnabled=$isEmailCommunicationEnabled, ownedCompanyId=$ownedCompanyId)"
        }

        public companion object {
            /**
             * Index i in this array is the same property in invoke and in the marshaller. The
             * fourth argument of each factory marks whether the field may be null, and __typename
             * comes first to match the query's selection.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("eCommerceId", "eCommerceId", null, false, CustomScalar.ID, null),
                ResponseField.forString("firstName", "firstName", null, false, null),
                ResponseField.forString("lastName", "lastName", null, false, null),
                ResponseField.forString("initials", "initials", null, false, null),
                ResponseField.forObject("address", "address", null, true, null),
                ResponseField.forObject("store", "store", null, true, null),
                ResponseField.forBoolean("isEweTrackingEnabled", "isEweTrackingEnabled", null, false, null),
                ResponseField.forBoolean("isEmailCommunicationEnabled", "isEmailCommunicationEnabled", null,
                        false, null),
                ResponseField.forCustomType("ownedCompanyId", "ownedCompanyId", null, true, CustomScalar.ID,
                        null)
            )

            /**
             * Hands out a new UserMapper on each read, wrapping invoke for callers that need a
             * ResponseFieldMapper.
             */
            public val mapper: ResponseFieldMapper<User>
                get() = UserMapper()

            /**
             * Required fields end in !!, so a null for any of them throws NullPointerException;
             * address, store and ownedCompanyId stay nullable and skip it. The ID fields are read
             * as the ID custom type and kept as String.
             */
            public operator fun invoke(reader: ResponseReader): User {
                return User(
                    __typename = reader.readString(fields[0])!!,
                    id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                    eCommerceId = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!,
                    firstName = reader.readString(fields[3])!!,
                    lastName = reader.readString(fields[4])!!,
                    initials = reader.readString(fields[5])!!,
                    address = reader.readObject<Address>(fields[6]) { reader ->
                        Address(reader)
                    },
                    store = reader.readObject<Store>(fields[7]) { reader ->
                        Store(reader)
                    },
                    isEweTrackingEnabled = reader.readBoolean(fields[8])!!,
                    isEmailCommunicationEnabled = reader.readBoolean(fields[9])!!,
                    ownedCompanyId = reader.readCustomType<String>(fields[10] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    /**
     * Every address part but country is required; country is nullable and typed as the CountryCode
     * enum.
     */
    public class Address(
        public val __typename: String,
        public val street: String,
        public val houseNumber: String,
        public val zipCode: String,
        public val city: String,
        public val country: CountryCode?
    ) {
        /**
         * country is written as its raw string, the reverse of the fromRawValue lookup used when
         * reading, and as null when absent.
         */
        public val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], street)
                writer.writeString(fields[2], houseNumber)
                writer.writeString(fields[3], zipCode)
                writer.writeString(fields[4], city)
                writer.writeString(fields[5], country?.rawValue)
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Address) return false
            if (__typename != other.__typename) return false
            if (street != other.street) return false
            if (houseNumber != other.houseNumber) return false
            if (zipCode != other.zipCode) return false
            if (city != other.city) return false
            if (country != other.country) return false

            return true
        }

        public override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + street.hashCode()
            result = 31 * result + houseNumber.hashCode()
            result = 31 * result + zipCode.hashCode()
            result = 31 * result + city.hashCode()
            result = 31 * result + (country?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String {
            return "Address(__typename=$__typename, street=$street, houseNumber=$houseNumber, zipCode=$zipCode, city=$city, country=$country)"
        }

        public companion object {
            /**
             * country is declared with forEnum yet read and written as a string; the conversion to
             * CountryCode happens only in invoke and the marshaller.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("street", "street", null, false, null),
                ResponseField.forString("houseNumber", "houseNumber", null, false, null),
                ResponseField.forString("zipCode", "zipCode", null, false, null),
                ResponseField.forString("city", "city", null, false, null),
                ResponseField.forEnum("country", "country", null, true, null)
            )

            /**
             * country is converted only when the response holds a string, so a null stays null
             * without fromRawValue being called.
             */
            public operator fun invoke(reader: ResponseReader): Address {
                return Address(
                    __typename = reader.readString(fields[0])!!,
                    street = reader.readString(fields[1])!!,
                    houseNumber = reader.readString(fields[2])!!,
                    zipCode = reader.readString(fields[3])!!,
                    city = reader.readString(fields[4])!!,
                    country = reader.readString(fields[5])?.let {
                        CountryCode.fromRawValue(it)
                    }
                )
            }
        }
    }

    /**
     * Store's id is a plain string (forString), unlike User.id, which uses the ID custom scalar,
     * so its reader and marshaller use the string methods.
     */
    public class Store(
        public val __typename: String,
        public val id: String
    ) {
        public val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], id)
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Store) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false

            return true
        }

        /**
         * Example: __typename "A" hashes to 65 and id "B" to 66, giving 31 * 65 + 66 = 2081.
         */
        public override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        public override fun toString(): String {
            return "Store(__typename=$__typename, id=$id)"
        }

        public companion object {
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null)
            )

            /**
             * Both fields are required, so a null __typename or id throws at the !!.
             */
            public operator fun invoke(reader: ResponseReader): Store {
                return Store(
                    __typename = reader.readString(fields[0])!!,
                    id = reader.readString(fields[1])!!
                )
            }
        }
    }

    /**
     * Adapts User's invoke to the ResponseFieldMapper interface for the mapper property.
     */
    private class UserMapper : ResponseFieldMapper<User> {
        public override fun map(responseReader: ResponseReader): User = User(responseReader)
    }

    /**
     * The mapper returned by responseFieldMapper, so parsing enters the object tree at Data's
     * invoke.
     */
    private class DataMapper : ResponseFieldMapper<Data> {
        public override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    public companion object {
        /**
         * Anonymous object whose name is the string GetUser, returned by name().
         */
        public val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetUser"
        }

        /**
         * Minified once when the companion is set up; the selection here must list the same
         * fields, in the same nesting, as the fields arrays, and the user: meV2 alias is what lets
         * Data read the key user.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
          query GetUser {
            user: meV2 {
              __typename
              id
              eCommerceId
              firstName
              lastName
              initials
              address {
                __typename
                street
                houseNumber
                zipCode
                city
                country
              }
              store {
                __typename
                id
              }
              isEweTrackingEnabled
              isEmailCommunicationEnabled
              ownedCompanyId
            }
          }
        """.trimIndent())
    }
}
