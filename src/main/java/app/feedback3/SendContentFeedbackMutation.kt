/*
 * Describes one GraphQL mutation that sends a verdict for a single content item and reads back an
 * ID-typed result. The outer class holds the two inputs and exposes them through a variables
 * object. That object's marshaller writes them into the request body built by
 * OperationRequestBodyComposer. Responses go through SimpleOperationResponseParser, which calls
 * the response mapper, which builds SendContentFeedbackData from the one field described in
 * RESPONSE_FIELDS. Equality and hashing use only contentId and feedback, so two instances with the
 * same inputs behave as the same key in a map or set.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.Verdict
import okio.ByteString

class SendContentFeedbackMutation(
  val contentId: String, val feedback: Verdict
) : Mutation<SendContentFeedbackMutation.SendContentFeedbackData, SendContentFeedbackMutation.SendContentFeedbackData,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = ContentFeedbackVariablesWriter(this@SendContentFeedbackMutation)

    // Builds a fresh map on every call with both keys always present, since neither input is
    // optional; feedback goes in as the Verdict object itself, whereas the marshaller writes its
    // rawValue string.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["contentId"] = contentId
      result["feedback"] = feedback
      return result
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<SendContentFeedbackData> =
      SendContentFeedbackResponseMapper()

  /**
   * Passes the caller's flags through unchanged; the one-argument overload below fixes
   * autoPersistQueries to false and withQueryDocument to true.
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

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Constant identifier, the same for every instance whatever its variables.
   */
  override fun operationId(): String = "d84ebf76d4bb53220ba3867a6f4b8049e0ae8302b42c6ebc8f9313554d7163d2"

  /**
   * Data and wrapped data are the same type here, so the value is returned as is, null included.
   */
  override fun wrapData(data: SendContentFeedbackData?): SendContentFeedbackData? = data

  /**
   * The ByteString overload copies into an okio Buffer and the no-adapter overloads supply
   * ScalarTypeAdapters.DEFAULT, so every parse path ends in this call.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendContentFeedbackMutation.SendContentFeedbackData> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendContentFeedbackMutation.SendContentFeedbackData> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendContentFeedbackMutation.SendContentFeedbackData> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendContentFeedbackMutation.SendContentFeedbackData> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SendContentFeedbackMutation) return false
    if (contentId != other.contentId) return false
    if (feedback != other.feedback) return false
    return true
  }

  override fun hashCode(): Int {
    var result = contentId.hashCode()
    // Standard 31-multiplier combination; if contentId hashed to 1 and feedback to 2, the result
    // would be 31*1+2 = 33.
    result = 31 * result + feedback.hashCode()
    return result
  }

  override fun toString(): String = "SendContentFeedbackMutation(contentId=$contentId, feedback=$feedback)"

  /**
   * Response payload: the mutation field comes back as the custom ID scalar and is kept as a
   * String.
   */
  class SendContentFeedbackData(
    val sendContentFeedback: String
  ) : Operation.Data {
    /**
     * Writes the value back through the same field definition used for reading; the cast is needed
     * because responseFields() is typed as the base ResponseField, while forCustomType builds a
     * CustomTypeField.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeCustom(responseFields()[0] as ResponseField.CustomTypeField, sendContentFeedback)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendContentFeedbackData) return false
      if (sendContentFeedback != other.sendContentFeedback) return false
      return true
    }

    override fun hashCode(): Int = sendContentFeedback.hashCode()

    override fun toString(): String = "Data(sendContentFeedback=$sendContentFeedback)"

    companion object {
      /**
       * One non-optional field whose arguments refer to the operation's variables by name, so
       * "contentId" and "feedback" must match the keys written by valueMap and the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forCustomType(
            responseName = "sendContentFeedback",
            fieldName = "sendContentFeedback",
            arguments = mapOf("contentId" to mapOf("kind" to "Variable", "variableName" to "contentId"),
                "feedback" to mapOf("kind" to "Variable", "variableName" to "feedback")),
            optional = false,
            scalarType = CustomScalar.ID,
            conditions = null
        )
      )

      fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

      /**
       * Reads field 0 through the ID scalar adapter; the !! throws a NullPointerException if the
       * reader yields null, in line with optional = false.
       */
      operator fun invoke(reader: ResponseReader): SendContentFeedbackData {
        val sendContentFeedback = reader.readCustomType<String>(responseFields()[0] as ResponseField.CustomTypeField)!!
        return SendContentFeedbackData(
            sendContentFeedback = sendContentFeedback
        )
      }
    }
  }

  class SendContentFeedbackResponseMapper : ResponseFieldMapper<SendContentFeedbackData> {
    override fun map(responseReader: ResponseReader): SendContentFeedbackData = SendContentFeedbackData.invoke(responseReader)
  }

  /**
   * Writes contentId as an ID custom scalar and feedback as its rawValue string, under the same
   * names as the $contentId and $feedback variables declared in OPERATION_DOCUMENT.
   */
  class ContentFeedbackVariablesWriter(
    private val mutation: SendContentFeedbackMutation
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("contentId", CustomScalar.ID, mutation.contentId)
      writer.writeString("feedback", mutation.feedback.rawValue)
    }
  }

  companion object {
    /**
     * Minified once when the companion initialises; the \$ escapes keep Kotlin from treating
     * $contentId and $feedback as string templates.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation SendContentFeedback(\$contentId: ID!, \$feedback: ContentFeedback!) {\n  sendContentFeedback(contentId: \$contentId, feedback: \$feedback)\n}"
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendContentFeedback"
    }
  }
}
