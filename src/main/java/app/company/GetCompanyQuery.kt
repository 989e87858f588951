/*
 * Defines an Apollo query with no variables that fetches a company object and its members, and
 * maps the response into the nested Data, Company and Member classes. responseFieldMapper hands
 * the reader to Data.fromResponse, which calls Company.fromResponse for the company object, which
 * in turn calls Member.fromResponse for each list entry. Each class keeps a private
 * RESPONSE_FIELDS array, and both its reader and its marshaller use it by index, so the two must
 * follow the same order. Every parse overload that takes a ByteString or no adapters ends in the
 * BufferedSource form with default scalar adapters.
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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

public class GetCompanyQuery : Query<GetCompanyQuery.Data, GetCompanyQuery.Data, Operation.Variables> {
   override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetCompanyQuery.Data> =
       SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
   override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetCompanyQuery.Data> =
       parse(Buffer().write(byteString), scalarTypeAdapters)
   override fun parse(source: BufferedSource): Response<GetCompanyQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
   override fun parse(byteString: ByteString): Response<GetCompanyQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
   override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
       OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
   override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

   public override fun name(): OperationName {
      return Companion.operationName
   }

   public override fun queryDocument(): String {
      return QUERY_DOCUMENT
   }

   public override fun operationId(): String {
      return "a37e2dd082f36ba5b078ddd75ab6fb2487ab88ca8e9957f13ba507ccccb90ac8"
   }

   public override fun variables(): Operation.Variables {
      return Operation.EMPTY_VARIABLES
   }

   /**
    * Data is both the parsed type and the wrapped type, so the parsed value is returned as is.
    */
   public override fun wrapData(data: Data?): Data? {
      return data
   }

   public override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
   ): ByteString {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
   }

   public override fun responseFieldMapper(): ResponseFieldMapper<Data> {
      // Hands the whole tree to Data.fromResponse, which starts at the nullable company field.
      return ResponseFieldMapper.invoke { responseReader ->
         Data.fromResponse(responseReader)
      }
   }

   /**
    * Holds the company as the query selects it: every field is non-null except members, which is a
    * nullable list of non-null entries.
    */
   public data class Company(
      public val __typename: String,
      public val id: String,
      public val name: String,
      public val isActive: Boolean,
      public val hasBonusCard: Boolean,
      public val maxMemberCount: Int,
      public val members: List<Member>?
   ) {
      /**
       * Builds a new marshaller on each access; it writes the seven fields in RESPONSE_FIELDS
       * order and nests one object per member.
       */
      public val marshaller: ResponseFieldMarshaller
         get() {
            return ResponseFieldMarshaller.invoke { writer ->
               writer.writeString(RESPONSE_FIELDS[0], this@Company.__typename)
               // id goes through writeCustom with the CustomScalar.ID field, so the scalar
               // adapters for ID encode it, not the plain string writer.
               writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Company.id)
               writer.writeString(RESPONSE_FIELDS[2], this@Company.name)
               writer.writeBoolean(RESPONSE_FIELDS[3], this@Company.isActive)
               writer.writeBoolean(RESPONSE_FIELDS[4], this@Company.hasBonusCard)
               writer.writeInt(RESPONSE_FIELDS[5], this@Company.maxMemberCount)
               // A null members list is written as null, because items?.forEach then does nothing;
               // each member writes its own four fields through Member.marshaller.
               writer.writeList(RESPONSE_FIELDS[6], this@Company.members) { items, listItemWriter ->
                  items?.forEach { item ->
                     listItemWriter.writeObject(item.marshaller)
                  }
               }
            }
         }

      public companion object {
         /**
          * The fourth argument of each entry is the nullable flag, and only members at index 6
          * sets it to true; fromResponse and marshaller address these entries by index 0 to 6.
          */
         private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forBoolean("isActive", "isActive", null, false, null),
            ResponseField.forBoolean("hasBonusCard", "hasBonusCard", null, false, null),
            ResponseField.forInt("maxMemberCount", "maxMemberCount", null, false, null),
            ResponseField.forList("members", "members", null, true, null)
         )

         public fun fromResponse(reader: ResponseReader): Company {
            // Each !! turns a null in a non-nullable field into a NullPointerException, so a
            // response with name: null fails the whole parse and never yields a partial Company.
            val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
            val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val name: String = reader.readString(RESPONSE_FIELDS[2])!!
            val isActive: Boolean = reader.readBoolean(RESPONSE_FIELDS[3])!!
            val hasBonusCard: Boolean = reader.readBoolean(RESPONSE_FIELDS[4])!!
            val maxMemberCount: Int = reader.readInt(RESPONSE_FIELDS[5])!!
            // A null members list stays null; otherwise each item is read as a nested object by
            // Member.fromResponse, and map { it!! } throws on a null entry, so [m1, null] fails
            // while null gives members = null.
            val members: List<Member>? = reader.readList<Member>(RESPONSE_FIELDS[6]) { listItemReader ->
               listItemReader.readObject<Member> { memberReader ->
                  Member.fromResponse(memberReader)
               }
            }?.map { it!! }
            return Company(__typename, id, name, isActive, hasBonusCard, maxMemberCount, members)
         }
      }
   }

   /**
    * Root of the result; company is nullable, so a response with company: null parses to
    * Data(null) and does not fail.
    */
   public data class Data(
      public val company: Company?
   ) : Operation.Data {
      public override fun marshaller(): ResponseFieldMarshaller {
         return ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.company?.marshaller)
         }
      }

      public companion object {
         private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("company", "company", null, true, null)
         )

         public fun fromResponse(reader: ResponseReader): Data {
            // Company.fromResponse reads the nested object, and the nullable result type carries a
            // missing company through as null.
            val company: Company? = reader.readObject<Company>(RESPONSE_FIELDS[0]) { companyReader ->
               Company.fromResponse(companyReader)
            }
            return Data(company)
         }
      }
   }

   /**
    * Holds one member entry with four non-null fields, read and written in the order of its own
    * RESPONSE_FIELDS.
    */
   public data class Member(
      public val __typename: String,
      public val id: String,
      public val initials: String,
      public val name: String
   ) {
      public val marshaller: ResponseFieldMarshaller
         get() {
            return ResponseFieldMarshaller.invoke { writer ->
               writer.writeString(RESPONSE_FIELDS[0], this@Member.__typename)
               // The cast is needed because writeCustom takes a CustomTypeField; index 1 is built
               // with forCustomType, so the cast holds.
               writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Member.id)
               writer.writeString(RESPONSE_FIELDS[2], this@Member.initials)
               writer.writeString(RESPONSE_FIELDS[3], this@Member.name)
            }
         }

      public companion object {
         private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forString("initials", "initials", null, false, null),
            ResponseField.forString("name", "name", null, false, null)
         )

         public fun fromResponse(reader: ResponseReader): Member {
            // Follows the same null rule as Company: a null in any of these four fields throws,
            // and that also fails the enclosing members list.
            val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
            val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val initials: String = reader.readString(RESPONSE_FIELDS[2])!!
            val name: String = reader.readString(RESPONSE_FIELDS[3])!!
            return Member(__typename, id, initials, name)
         }
      }
   }

   public companion object {
      /**
       * Minified once at class load. It selects exactly the fields in the RESPONSE_FIELDS arrays,
       * so adding a field means changing this text, the array, the data class, fromResponse and
       * the marshaller together.
       */
      private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
         "query GetCompany {\n  company {\n    __typename\n    id\n    name\n    isActive\n    hasBonusCard\n    maxMemberCount\n    members {\n      __typename\n      id\n      initials\n      name\n    }\n  }\n}"
      )

      /**
       * Returned by name(), and matches the operation name inside QUERY_DOCUMENT.
       */
      public val operationName: OperationName = object : OperationName {
         override fun name(): String {
            return "GetCompany"
         }
      }
   }
}
