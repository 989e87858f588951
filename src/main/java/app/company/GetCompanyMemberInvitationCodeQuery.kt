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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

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

   public companion object {
      /**
       * Minified once when the class loads. The query declares no arguments, hence the empty
       * variables.
       */
      private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
         "query GetCompanyMemberInvitationCode {\n  getCompanyMemberInvitationCode\n}"
      )

      /**
       * Kept equal to the operation name declared in the document text.
       */
      public val operationName: OperationName = object : OperationName {
         override fun name(): String {
            return "GetCompanyMemberInvitationCode"
         }
      }
   }
}
