/*
 * Describes a GraphQL mutation that sends feedback about one call, with an optional rating and an
 * optional video quality score and a required call id. Serialisation checks each Input wrapper's
 * defined flag, so an absent rating or videoQuality is left out of the request, while callId is
 * always written through its custom scalar. Responses follow the same path as the other mutations:
 * the parse overloads use SimpleOperationResponseParser, then DataMapper, Data.map and
 * SendCallFeedback.map. The returned object holds only its __typename. The three variable names
 * must agree across QUERY_DOCUMENT, the variables object and the argument map in
 * Data.RESPONSE_FIELDS.
 */
package app.feedback3

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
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
 * rating and videoQuality are Input wrappers, so "not sent" differs from "sent as null". Equality
 * and copy use all three constructor properties.
 */
data class SendCallFeedbackMutation(
  val rating: Input<Int>,
  val videoQuality: Input<Int>,
  val callId: String
) : Mutation<SendCallFeedbackMutation.Data, SendCallFeedbackMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The same Data type serves as both the raw and the wrapped data, so no conversion is done.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendCallFeedbackMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendCallFeedbackMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendCallFeedbackMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendCallFeedbackMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Always sends the full document and never uses automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name() = OPERATION_NAME

  /**
   * The caller chooses the persisted-query and document-inclusion flags here.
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

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are only sent when they are defined.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (rating.defined) {
        put("rating", rating.value)
      }
      if (videoQuality.defined) {
        put("videoQuality", videoQuality.value)
      }
      put("callId", callId)
    }

    // This uses the same defined checks as valueMap so that the JSON body and the map agree. A
    // defined Input holding null is still written, as an explicit null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (rating.defined) {
        writer.writeInt("rating", rating.value)
      }
      if (videoQuality.defined) {
        writer.writeInt("videoQuality", videoQuality.value)
      }
      // callId is the only input that is always written, and it goes through the CALLID scalar
      // adapter to match the CallId! type.
      writer.writeCustom("callId", CustomScalar.CALLID, callId)
    }
  }

  /**
   * The "Void" default matters only for callers that build this by hand; map always supplies the
   * read value.
   */
  data class SendCallFeedback(
    val __typename: String = "Void"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null))

      fun map(reader: ResponseReader): SendCallFeedbackMutation.SendCallFeedback {
        // If __typename is missing, the !! throws a NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return SendCallFeedbackMutation.SendCallFeedback(__typename = __typename)
      }
    }
  }

  data class Data(
    val sendCallFeedback: SendCallFeedbackMutation.SendCallFeedback
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], sendCallFeedback.marshaller())
    }

    companion object {
      /**
       * Each argument points to a variable of the same name. An absent optional variable has no
       * value in valueMap to resolve against.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("sendCallFeedback", "sendCallFeedback", mapOf<String, Any?>(
          "rating" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "rating"
          ),
          "videoQuality" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "videoQuality"
          ),
          "callId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "callId"
          )
        ), false, null))

      fun map(reader: ResponseReader): SendCallFeedbackMutation.Data {
        // The !! makes parsing fail if sendCallFeedback comes back null.
        val sendCallFeedback = reader.readObject<SendCallFeedback>(RESPONSE_FIELDS[0]) {
          SendCallFeedback.map(it)
        }!!
        return SendCallFeedbackMutation.Data(sendCallFeedback = sendCallFeedback)
      }
    }
  }

  /**
   * Connects the parser to Data.map and keeps no state of its own.
   */
  private class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  companion object {
    /**
     * Returned by operationId() and usable in place of the document when persisted queries are on.
     */
    const val OPERATION_ID: String = "8bc87409cbe609604d24893481547146369b86955548f06871d2573458ac61ef"

    /**
     * $rating and $videoQuality are nullable Int with no default, which is why both are allowed to
     * be left out of the variables.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """mutation SendCallFeedback(${'$'}rating: Int, ${'$'}videoQuality: Int, ${'$'}callId: CallId!) {
        |  sendCallFeedback(rating: ${'$'}rating, videoQuality: ${'$'}videoQuality, callId: ${'$'}callId) {
        |    __typename
        |  }
        |}""".trimMargin()
    )

    /**
     * Must stay equal to the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendCallFeedback"
    }
  }
}
