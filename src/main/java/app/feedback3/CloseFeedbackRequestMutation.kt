/*
 * Describes a GraphQL mutation that closes one feedback request, in the shape the Apollo runtime
 * expects. On the way out, the constructor's id becomes the only variable: the marshaller in
 * variables writes it, and composeRequestBody puts it next to the minified document. On the way
 * back, the parse overloads hand the JSON to SimpleOperationResponseParser, which goes through
 * responseFieldMapper, DataMapper, Data.map and CloseFeedbackRequest.map in that order. The result
 * holds only the __typename of the returned object. QUERY_DOCUMENT and the RESPONSE_FIELDS arrays
 * must name the same fields and variables.
 */
package app.feedback3

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * As a data class, equals, hashCode and copy use only feedbackRequestId, because variables is a
 * body property and not a constructor property.
 */
data class CloseFeedbackRequestMutation(
  val feedbackRequestId: String
) : Mutation<CloseFeedbackRequestMutation.Data, CloseFeedbackRequestMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is used for both the raw and the wrapped type parameter, so the parsed data is passed
   * through as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * All four parse overloads end here; the parser reads both data and errors and builds Data
   * through responseFieldMapper().
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CloseFeedbackRequestMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are copied into an okio Buffer so that ByteString input goes through the same
   * BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CloseFeedbackRequestMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<CloseFeedbackRequestMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CloseFeedbackRequestMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The fixed arguments false and true mean this overload never asks for automatic persisted
   * queries and always includes the full document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name() = OPERATION_NAME

  /**
   * This overload lets the caller choose persisted-query mode and whether to leave the document
   * out, for example when sending only OPERATION_ID.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * DataMapper holds no state, so a new one on each call behaves the same as a shared one.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map view of the variables always has exactly one key, which must match the variable name
    // in QUERY_DOCUMENT and in the argument map of Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
      "feedbackRequestId" to feedbackRequestId
    )

    // Writing through the FEEDBACKREQUESTID custom scalar lets the adapter registered in
    // ScalarTypeAdapters decide the JSON form of the id, matching the FeedbackRequestId! type in
    // the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("feedbackRequestId", CustomScalar.FEEDBACKREQUESTID, feedbackRequestId)
    }
  }

  /**
   * The "Void" default applies only when a caller builds this without arguments; map always passes
   * the value read from the response.
   */
  data class CloseFeedbackRequest(
    val __typename: String = "Void"
  ) {
    /**
     * Writes the object back in response shape, so that it matches what map reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      /**
       * The false argument marks __typename as non-null; there are no arguments and no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null))

      fun map(reader: ResponseReader): CloseFeedbackRequestMutation.CloseFeedbackRequest {
        // The !! throws a NullPointerException if the response object has no __typename.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return CloseFeedbackRequestMutation.CloseFeedbackRequest(__typename = __typename)
      }
    }
  }

  data class Data(
    val closeFeedbackRequest: CloseFeedbackRequestMutation.CloseFeedbackRequest
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], closeFeedbackRequest.marshaller())
    }

    companion object {
      /**
       * The argument map links the field's id argument to the feedbackRequestId variable and not
       * to a literal. For example, with feedbackRequestId "r1" the argument resolves to id = "r1"
       * when the field is keyed.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("closeFeedbackRequest", "closeFeedbackRequest", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "feedbackRequestId"
          )
        ), false, null))

      fun map(reader: ResponseReader): CloseFeedbackRequestMutation.Data {
        // readObject runs the lambda on the nested reader only when the object is present; the !!
        // then turns a null closeFeedbackRequest into a NullPointerException.
        val closeFeedbackRequest = reader.readObject<CloseFeedbackRequest>(RESPONSE_FIELDS[0]) {
          CloseFeedbackRequest.map(it)
        }!!
        return CloseFeedbackRequestMutation.Data(closeFeedbackRequest = closeFeedbackRequest)
      }
    }
  }

  /**
   * Adapts the companion's Data.map to the ResponseFieldMapper interface that the parser calls.
   */
  private class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  companion object {
    /**
     * Returned by operationId(); with automatic persisted queries it can be sent in place of the
     * document.
     */
    const val OPERATION_ID: String = "65372c5cdb8496d8c3d3bb51f85452d3a82fb0ddad25d03909ef88505e491843"

    /**
     * Minified once, when the companion is initialised. Renaming a field or variable here means
     * also updating RESPONSE_FIELDS and the variables map.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """mutation CloseFeedbackRequest(${'$'}feedbackRequestId: FeedbackRequestId!) {
        |  closeFeedbackRequest(id: ${'$'}feedbackRequestId) {
        |    __typename
        |  }
        |}""".trimMargin()
    )

    /**
     * Gives "CloseFeedbackRequest", which must match the operation name inside QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CloseFeedbackRequest"
    }
  }
}
