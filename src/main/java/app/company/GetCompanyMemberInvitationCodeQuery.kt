/*
 * Defines an Apollo query with no variables that fetches one nullable string field,
 * getCompanyMemberInvitationCode. To parse a response, SimpleOperationResponseParser reads the
 * bytes and calls responseFieldMapper, which builds Data from the single entry in Data.FIELDS.
 * Every parse overload that takes a ByteString or no adapters ends in the BufferedSource form with
 * default scalar adapters. A request body is built by OperationRequestBodyComposer from this
 * operation and the minified document.
 */
package app.company

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Response
import okio.ByteString
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

public class GetCompanyMemberInvitationCodeQuery : Query<Operation.Data, Any, Operation.Variables> {
   override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Any> =
       SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
   override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Any> =
       parse(Buffer().write(byteString), scalarTypeAdapters)
   override fun parse(source: BufferedSource): Response<Any> = parse(source, ScalarTypeAdapters.DEFAULT)
   override fun parse(byteString: ByteString): Response<Any> = parse(byteString, ScalarTypeAdapters.DEFAULT)
   override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
       OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
   override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

   public override fun name(): OperationName {
      return Companion.operationName
   }

   public override fun queryDocument(): String {
      return QUERY_DOCUMENT
   }

   public override fun variables(): Operation.Variables {
      return Operation.EMPTY_VARIABLES
   }

   // SHA-256 of the minified document.
   override fun operationId(): String = "2b83dccf8b27d10565ddcc946f224858e5d5d3b122287a08af331731e3e47e1a"

   /**
    * Lets the caller choose both flags that the shorter overload fixes to false and true.
    */
   override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
       OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

   /**
    * A null value for the field gives Data(null) and does not fail, because the field is declared
    * nullable.
    */
   override fun responseFieldMapper(): ResponseFieldMapper<Operation.Data> = ResponseFieldMapper { reader ->
      Data(reader.readString(Data.FIELDS[0]))
   }

   /**
    * Returns the parsed data unchanged, so the Any result of parse holds the Data instance built
    * by the mapper.
    */
   override fun wrapData(data: Operation.Data?): Any? = data

   /** The invitation code, the query's only field. */
   data class Data(val getCompanyMemberInvitationCode: String?) : Operation.Data {
      /**
       * Writes the code under the same FIELDS[0] entry that the mapper reads, so reading and
       * writing stay in step.
       */
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
         writer.writeString(FIELDS[0], getCompanyMemberInvitationCode)
      }

      companion object {
         /**
          * The fourth argument, true, marks the field as nullable, which matches the String?
          * property.
          */
         val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("getCompanyMemberInvitationCode", "getCompanyMemberInvitationCode", null, true, null)
         )
      }
   }

   public companion object {
      /**
       * Minified once when the companion is initialized; if this text changes, operationId must be
       * recomputed from the new minified form.
       */
      private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
         "query GetCompanyMemberInvitationCode {\n  getCompanyMemberInvitationCode\n}"
      )

      /**
       * Returned by name(), and matches the operation name written inside the query document.
       */
      public val operationName: OperationName = object : OperationName {
         override fun name(): String {
            return "GetCompanyMemberInvitationCode"
         }
      }
   }
}
