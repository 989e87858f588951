/*
 * Describes a GraphQL mutation that submits feedback for a thread, with an optional rating and
 * reply time and a required thread ID, and reads back only the __typename of the returned object.
 * Both the variables map and the marshaller check each Input wrapper's defined flag, so an
 * undefined input is left out of the request entirely rather than being sent. Parsing runs
 * SimpleOperationResponseParser into the response mapper. The mapper reads the sendThreadFeedback
 * object and passes a nested reader to SendThreadFeedback.invoke. Equality, hashing and toString
 * cover all three inputs.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

class SendThreadFeedbackMutation(
  val rating: Input<Int>, val replyTime: Input<Int>, val threadId: String
) : Mutation<SendThreadFeedbackMutation.SendThreadFeedbackData, SendThreadFeedbackMutation.SendThreadFeedbackData,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = ThreadFeedbackVariablesWriter(this@SendThreadFeedbackMutation)

    // Optional inputs are only included when defined.
    override fun valueMap(): Map<String, Any?> {
      // With neither optional input defined, the map holds only threadId; with rating defined as 4
      // and replyTime undefined, it holds rating=4 and threadId.
      val result = mutableMapOf<String, Any?>()
      if (rating.defined) {
        result["rating"] = rating.value
      }
      if (replyTime.defined) {
        result["replyTime"] = replyTime.value
      }
      result["threadId"] = threadId
      return result
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<SendThreadFeedbackData> =
      ThreadFeedbackResponseMapper()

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
  override fun operationId(): String = "6e0ab42e3ab61a3a17089739b2c56ccfb759dc53c85069dc489e1f36f6916050"

  /**
   * Data and wrapped data are the same type, so the value passes through unchanged.
   */
  override fun wrapData(data: SendThreadFeedbackData?): SendThreadFeedbackData? = data

  /**
   * Every parse overload ends here: the ByteString ones first copy into an okio Buffer, and the
   * no-adapter ones supply ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendThreadFeedbackMutation.SendThreadFeedbackData> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendThreadFeedbackMutation.SendThreadFeedbackData> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendThreadFeedbackMutation.SendThreadFeedbackData> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendThreadFeedbackMutation.SendThreadFeedbackData> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Default body: no persisted-query mode and the query document included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Compares the Input wrappers, not bare values, so the result rests on Input's own equals for
   * both the defined flag and the value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SendThreadFeedbackMutation) return false
    if (rating != other.rating) return false
    if (replyTime != other.replyTime) return false
    if (threadId != other.threadId) return false
    return true
  }

  /**
   * If the three parts hashed to 1, 2 and 3, the result would be (31*1+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = rating.hashCode()
    result = 31 * result + replyTime.hashCode()
    result = 31 * result + threadId.hashCode()
    return result
  }

  override fun toString(): String =
      "SendThreadFeedbackMutation(rating=$rating, replyTime=$replyTime, threadId=$threadId)"

  /**
   * Object returned by the mutation; only __typename is selected, and it defaults to "Void" when
   * the class is built directly rather than read from a response.
   */
  class SendThreadFeedback(
    val __typename: String = "Void"
  ) {
    /**
     * Writes __typename back through the same field definition used when reading.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(responseFields()[0], __typename)
    }

    fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendThreadFeedback) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "SendThreadFeedback(__typename=$__typename)"

    companion object {
      /**
       * A single non-optional string field, matching the __typename selection in
       * OPERATION_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        )
      )

      /**
       * The !! throws if the reader yields null for __typename, in line with optional = false.
       */
      operator fun invoke(reader: ResponseReader): SendThreadFeedback {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return SendThreadFeedback(
            __typename = __typename
        )
      }
    }
  }

  class SendThreadFeedbackData(
    val sendThreadFeedback: SendThreadFeedback
  ) : Operation.Data {
    /**
     * Nests SendThreadFeedback's own marshaller under the sendThreadFeedback field, so that
     * object's fields are written by its class.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(responseFields()[0], sendThreadFeedback.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendThreadFeedbackData) return false
      if (sendThreadFeedback != other.sendThreadFeedback) return false
      return true
    }

    override fun hashCode(): Int = sendThreadFeedback.hashCode()

    override fun toString(): String = "Data(sendThreadFeedback=$sendThreadFeedback)"

    companion object {
      /**
       * Arguments refer to variables by name, so the keys must match those used by valueMap and
       * the marshaller, even though rating and replyTime may be absent from a request.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            responseName = "sendThreadFeedback",
            fieldName = "sendThreadFeedback",
            arguments = mapOf("rating" to mapOf("kind" to "Variable", "variableName" to "rating"),
                "replyTime" to mapOf("kind" to "Variable", "variableName" to "replyTime"),
                "threadId" to mapOf("kind" to "Variable", "variableName" to "threadId")),
            optional = false,
            conditions = null
        )
      )

      fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

      /**
       * readObject gives the lambda a reader scoped to the nested object; the !! throws if the
       * reader yields null for that object.
       */
      operator fun invoke(reader: ResponseReader): SendThreadFeedbackData {
        val sendThreadFeedback = reader.readObject<SendThreadFeedback>(responseFields()[0]) { reader ->
          SendThreadFeedback.invoke(reader)
        }!!
        return SendThreadFeedbackData(
            sendThreadFeedback = sendThreadFeedback
        )
      }
    }
  }

  class ThreadFeedbackResponseMapper : ResponseFieldMapper<SendThreadFeedbackData> {
    override fun map(responseReader: ResponseReader): SendThreadFeedbackData = SendThreadFeedbackData.invoke(responseReader)
  }

  /**
   * Applies the same defined checks as valueMap, so the two must change together or the request
   * body and the variables map will disagree.
   */
  class ThreadFeedbackVariablesWriter(
    private val mutation: SendThreadFeedbackMutation
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An undefined rating or replyTime is skipped here, while a defined one has its value
      // written as is.
      if (mutation.rating.defined) {
        writer.writeInt("rating", mutation.rating.value)
      }
      if (mutation.replyTime.defined) {
        writer.writeInt("replyTime", mutation.replyTime.value)
      }
      // Uses the THREADID custom scalar, matching the ThreadId! type declared for $threadId in the
      // document.
      writer.writeCustom("threadId", CustomScalar.THREADID, mutation.threadId)
    }
  }

  companion object {
    /**
     * Minified once when the companion initialises; the \$ escapes prevent Kotlin string
     * templates, and the selection set asks only for __typename.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation SendThreadFeedback(\$rating: Int, \$replyTime: Int, \$threadId: ThreadId!) {\n  sendThreadFeedback(rating: \$rating, replyTime: \$replyTime, threadId: \$threadId) {\n    __typename\n  }\n}"
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendThreadFeedback"
    }
  }
}
