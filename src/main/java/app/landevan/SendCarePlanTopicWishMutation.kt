/*
 * Wraps one GraphQL mutation that sends a text string as the message argument of the server field
 * sendCarePlanTopicWish and asks back only for __typename. The caller supplies the text.
 * composeRequestBody reads variables() to write it as a plain string. parse maps the reply through
 * responseFieldMapper into Data and its nested SendCarePlanTopicWish. The reply carries no
 * payload, so success is judged from getting a parsed Data rather than from any returned value.
 */
package app.landevan

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

class SendCarePlanTopicWishMutation(
  val topicWish: String
) : Mutation<SendCarePlanTopicWishMutation.Data,
    SendCarePlanTopicWishMutation.Data, Operation.Variables> {
  /**
   * Opaque id that the composer can send in place of the document under persisted queries; it has
   * to be replaced together with OPERATION_DOCUMENT.
   */
  override fun operationId(): String =
      "9b5a551eacf34dd37da7492f4a847f03c5b28d6eb71135bc6519f7e562ff16bf"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper {
        Data(it)
      }

  override fun variables(): Operation.Variables = variables

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendCarePlanTopicWishMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendCarePlanTopicWishMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendCarePlanTopicWishMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendCarePlanTopicWishMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Defaults to sending the full document text with persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun toString(): String = "SendCarePlanTopicWishMutation(topicWish=$topicWish)"

  /**
   * equals and hashCode both rest on topicWish alone, so equal texts give equal mutations with the
   * same hash.
   */
  override fun hashCode(): Int = topicWish.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is SendCarePlanTopicWishMutation) return false

    var same: Boolean = this.topicWish == other.topicWish
    if (!same) {
      return false
    }

    return true
  }

  data class Data(
    val sendCarePlanTopicWish: SendCarePlanTopicWish
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(Data.FIELDS[0], sendCarePlanTopicWish.marshaller())
    }

    companion object {
      /**
       * Response key and server field name are identical here, so no alias is involved; the
       * message argument is filled from the topicWish variable when the request is built.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("sendCarePlanTopicWish", "sendCarePlanTopicWish", mapOf("message" to mapOf(
              "kind" to "Variable",
              "variableName" to "topicWish"
          )), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null or missing sendCarePlanTopicWish makes the !! throw, even though the object holds
        // only a type name.
        val sendCarePlanTopicWish: SendCarePlanTopicWish =
            reader.readObject<SendCarePlanTopicWish>(Data.FIELDS[0]) {
              SendCarePlanTopicWish(it)
            }!!
        return Data(sendCarePlanTopicWish)
      }
    }
  }

  /**
   * The "Void" default applies only when code builds this directly; invoke passes whatever
   * __typename the server sent.
   */
  data class SendCarePlanTopicWish(
    val __typename: String = "Void"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(SendCarePlanTopicWishMutation.SendCarePlanTopicWish.FIELDS[0], __typename)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SendCarePlanTopicWishMutation.SendCarePlanTopicWish {
        // Throws NullPointerException if __typename is absent, since the field is declared
        // non-null.
        val `__typename`: String = reader.readString(SendCarePlanTopicWishMutation.SendCarePlanTopicWish.FIELDS[0])!!
        return SendCarePlanTopicWishMutation.SendCarePlanTopicWish(`__typename`)
      }
    }
  }

  companion object {
    /**
     * Declares topicWish as String!, a built-in type, which is why the marshaller below needs no
     * custom scalar adapter.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier
        .minify("mutation SendCarePlanTopicWish(${'$'}topicWish: String!) {\n" +
        "  sendCarePlanTopicWish(message: ${'$'}topicWish) {\n" +
        "    __typename\n" +
        "  }\n" +
        "}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendCarePlanTopicWish"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key topicWish must match both the document variable and the variableName in Data.FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
      this["topicWish"] = topicWish
    }

    // writeString sends the text as is; an empty string is still sent, since String! rules out
    // only null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("topicWish", topicWish)
    }
  }
}
