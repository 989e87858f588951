/*
 * Describes a GraphQL mutation that sends a list of chosen IDs to the server and parses a reply
 * that carries only a __typename. The selection list given to the constructor feeds the variables
 * object, which supplies both the value map and the marshaller that writes each entry as an ID
 * custom scalar into the request. Replies travel through the parse overloads and
 * MutationResponseMapper into Data and then SendUserInterestsSelection, and each marshaller writes
 * the same fields back out. The query text and operation name live in the companion and are shared
 * across instances.
 */
package app.userinterests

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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

data class SendUserInterestsSelectionMutation(
  val selection: List<String>
) : Mutation<SendUserInterestsSelectionMutation.Data, SendUserInterestsSelectionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Maps the name used in the query document, selection, to the raw list; an empty list is
    // stored as is.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["selection"] = selection
    }

    // Each string is written through the ID custom scalar so the scalar adapters decide its JSON
    // form; items are written in list order.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("selection") { listItemWriter ->
        selection.forEach { item ->
          listItemWriter.writeCustom(CustomScalar.ID, item)
        }}
    }
  }

  data class Data(
    val sendUserInterestsSelection: SendUserInterestsSelection
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(responseFields[0], sendUserInterestsSelection.marshaller())
      }
    }

    companion object {
      /**
       * The argument map marks selection as coming from the operation variable named selection
       * rather than from a literal value.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("sendUserInterestsSelection", "sendUserInterestsSelection", mapOf<String, Any>(
          "selection" to mapOf(
            "kind" to "Variable",
            "variableName" to "selection"
          )
        ), false, null)
      )

      /**
       * The !! makes a null sendUserInterestsSelection object throw a NullPointerException during
       * parsing.
       */
      fun fromResponse(reader: ResponseReader): Data {
        return reader.run {
          val sendUserInterestsSelection = readObject<SendUserInterestsSelection>(responseFields[0]) { reader ->
            SendUserInterestsSelection.fromResponse(reader)
          }!!
          Data(sendUserInterestsSelection)
        }
      }
    }
  }

  /**
   * The default Void applies only when code builds the object directly; fromResponse always passes
   * the __typename read from the reply.
   */
  data class SendUserInterestsSelection(
    val __typename: String = "Void"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): SendUserInterestsSelection {
        return reader.run {
          val __typename = readString(responseFields[0])!!
          SendUserInterestsSelection(__typename)
        }
      }
    }
  }

  class MutationResponseMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
  }

  companion object {
    private val operationName = object : OperationName {
      override fun name(): String = "SendUserInterestsSelection"
    }

    /**
     * ${'$'} emits a literal dollar sign inside the raw string, since a bare $ would start a
     * Kotlin template; the variable is declared as a non-null list of non-null IDs, matching what
     * the marshaller writes.
     */
    private val queryDocument: String = QueryDocumentMinifier.minify(
        """
        |mutation SendUserInterestsSelection(${'$'}selection: [ID!]!) {
        |  sendUserInterestsSelection(selection: ${'$'}selection) {
        |    __typename
        |  }
        |}
        """.trimMargin()
    )
  }

  override fun operationId(): String = "51307dcd2aa0c4b122813c3f72a3decc54489cb55ca3fda1cc6b2885b119e24e"

  /**
   * ByteString input is wrapped in an okio Buffer and a missing adapters argument becomes
   * ScalarTypeAdapters.DEFAULT, so all four overloads end in this call.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendUserInterestsSelectionMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendUserInterestsSelectionMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendUserInterestsSelectionMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendUserInterestsSelectionMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * With false for autoPersist and true for withQueryDocument, this body always carries the full
   * mutation text along with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = operationName

  override fun queryDocument(): String = queryDocument

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersist,
    withQueryDocument,
    scalarTypeAdapters
  )

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      MutationResponseMapper()

  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns this instance's variables, so the request body carries the selection given to the
   * constructor.
   */
  override fun variables(): Operation.Variables = variables
}
