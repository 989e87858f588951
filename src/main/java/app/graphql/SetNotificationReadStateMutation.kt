/*
 * Defines a GraphQL mutation that marks one notification, given by its id, as read, and turns the
 * server's reply into typed objects. The outer class holds the id variable and supplies the
 * minified query text, the operation id and the operation name. It hands request building to
 * OperationRequestBodyComposer and reply parsing to SimpleOperationResponseParser. Parsing goes
 * through responseFieldMapper into Data.Mapper, which reads the single setNotificationReadState
 * object and passes it to SetNotificationReadState.Mapper to read its __typename. Each mapper's
 * FIELDS array describes the response fields that its marshaller writes and its reader looks up at
 * index 0.
 */
package app.graphql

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

class SetNotificationReadStateMutation(
  val id: String
) : Mutation<SetNotificationReadStateMutation.Data, SetNotificationReadStateMutation.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Each parse maps the reply root through Data.Mapper, so the shape checks in the nested mappers
   * run for every response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<SetNotificationReadStateMutation.Data> =
      ResponseFieldMapper.invoke { responseReader -> Data.Mapper.map(responseReader) }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The ByteString overload and the overloads that use default adapters all end here, so the
   * parser always gets this operation for field lookup.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SetNotificationReadStateMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wraps the bytes in a new okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SetNotificationReadStateMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SetNotificationReadStateMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SetNotificationReadStateMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This overload fixes the flags: the body never asks for persisted-query handling and always
   * carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. The key "id" matches the $id variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["id"] = this@SetNotificationReadStateMutation.id
        }

    // Writes id as the ID custom scalar, so the ScalarTypeAdapters given to composeRequestBody
    // decide how it is encoded.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
          writer.writeCustom("id", CustomScalar.ID, this@SetNotificationReadStateMutation.id) }
  }

  /**
   * Equality and hashCode look only at id, so two mutations for the same notification are
   * interchangeable as map or set keys.
   */
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SetNotificationReadStateMutation) return false
      if (this.id != other.id) return false
      return true
  }

  override fun hashCode(): Int {
      return this.id.hashCode()
  }

  override fun toString(): String {
    return "SetNotificationReadStateMutation(id=$id)"
  }

  class Data(
    val setNotificationReadState: SetNotificationReadState
  ) : Operation.Data {
    /**
     * Writes the nested object under FIELDS[0] and leaves its contents to
     * SetNotificationReadState's own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], this@Data.setNotificationReadState.marshaller()) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Data) return false
        if (this.setNotificationReadState != other.setNotificationReadState) return false
        return true
    }

    override fun hashCode(): Int {
        return this.setNotificationReadState.hashCode()
    }

    override fun toString(): String {
      return "Data(setNotificationReadState=$setNotificationReadState)"
    }

    companion object Mapper {
      fun map(reader: ResponseReader): Data {
        // Because of the !!, a null setNotificationReadState in the reply throws a
        // NullPointerException instead of building a Data.
        val setNotificationReadState = reader.readObject<SetNotificationReadState>(FIELDS[0]) { reader ->
           SetNotificationReadState.Mapper.map(reader) }!!
        return Data(
          setNotificationReadState = setNotificationReadState
        )
      }

      /**
       * The argument map links notificationId to the id variable, as in QUERY_DOCUMENT. The false
       * marks the field as not optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("setNotificationReadState", "setNotificationReadState", mapOf<String, Any?>(
          "notificationId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          ),
          "read" to "true"
        ), false, null)
      )
    }
  }

  /**
   * Holds only the __typename of the mutation result. It defaults to "Void" when built without an
   * argument.
   */
  class SetNotificationReadState(
    val __typename: String = "Void"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], this@SetNotificationReadState.__typename) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetNotificationReadState) return false
        if (this.__typename != other.__typename) return false
        return true
    }

    override fun hashCode(): Int {
        return this.__typename.hashCode()
    }

    override fun toString(): String {
      return "SetNotificationReadState(__typename=$__typename)"
    }

    companion object Mapper {
      fun map(reader: ResponseReader): SetNotificationReadState {
        // A missing or null __typename throws here because of the !!.
        val typename = reader.readString(FIELDS[0])!!
        return SetNotificationReadState(
          __typename = typename
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "69250bf5d2a2877f54928deb0e2170159e0faa13b52a2029187dd94fecbcf17f"

    /**
     * trimMargin removes the leading whitespace and the | on each line, and ${'$'} yields a
     * literal $. The minifier therefore receives a plain document that declares $id: ID!.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetNotificationReadState(${'$'}id: ID!) {
          |  setNotificationReadState(notificationId:${'$'}id, read: true) {
          |    __typename
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Supplies the value returned by name(). It matches the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetNotificationReadState"
    }
  }
}
