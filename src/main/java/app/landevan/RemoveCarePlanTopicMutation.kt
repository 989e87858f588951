/*
 * Wraps one GraphQL mutation that passes an AddedCarePlanId value to the server field
 * removeCarePlanFromLandeVanV2 and reads back its __typename and an optional cursor. The caller
 * builds it with the id. composeRequestBody pulls variables() to write that id through the scalar
 * adapter. The reply goes through parse into responseFieldMapper, then Data.invoke, then
 * RemoveCarePlanFromLandeVan.invoke, each reading by position from its own FIELDS array. The
 * marshallers walk the same arrays to write a Data back out.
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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

class RemoveCarePlanTopicMutation(
  val addedTopicId: String
) : Mutation<RemoveCarePlanTopicMutation.Data,
    RemoveCarePlanTopicMutation.Data, Operation.Variables> {
  /**
   * Fixed identifier that the request composer can send for persisted queries; it is tied to the
   * exact OPERATION_DOCUMENT text, so editing the document without replacing it leaves the two out
   * of step.
   */
  override fun operationId(): String =
      "763a002232e4381d935a646e17b8801733d289b20cd98076c425dbf400321433"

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

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveCarePlanTopicMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveCarePlanTopicMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so adapters a client
   * registered for the custom scalars are not applied on this path.
   */
  override fun parse(source: BufferedSource): Response<RemoveCarePlanTopicMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<RemoveCarePlanTopicMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Sends the full document and no persisted-query id, the same as calling the three-argument
   * overload with false and true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun toString(): String = "RemoveCarePlanTopicMutation(addedTopicId=$addedTopicId)"

  /**
   * Hashes only addedTopicId, matching equals, so two instances built with the same id count as
   * the same mutation.
   */
  override fun hashCode(): Int = addedTopicId.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is RemoveCarePlanTopicMutation) return false

    var same: Boolean = this.addedTopicId == other.addedTopicId
    if (!same) {
      return false
    }

    return true
  }

  /**
   * Root of the response; its one field is declared non-optional, so a reply without it fails in
   * invoke instead of yielding a Data.
   */
  data class Data(
    val removeCarePlanFromLandeVan: RemoveCarePlanFromLandeVan
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(Data.FIELDS[0], removeCarePlanFromLandeVan.marshaller())
    }

    companion object {
      /**
       * The response key is the alias removeCarePlanFromLandeVan, while the server field is
       * removeCarePlanFromLandeVanV2. The reader looks values up by the alias, so it must
       * match the alias in OPERATION_DOCUMENT. The id argument is bound to the addedTopicId
       * variable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("removeCarePlanFromLandeVan",
              "removeCarePlanFromLandeVanV2", mapOf("id" to mapOf(
              "kind" to "Variable",
              "variableName" to "addedTopicId"
          )), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject runs the lambda on the nested object's reader; the !! throws
        // NullPointerException when the server returns null for the field.
        val removeCarePlanFromLandeVan: RemoveCarePlanFromLandeVan =
            reader.readObject<RemoveCarePlanFromLandeVan>(Data.FIELDS[0]) {
              RemoveCarePlanFromLandeVan(it)
            }!!
        return Data(removeCarePlanFromLandeVan)
      }
    }
  }

  /**
   * cursor is nullable and typed Any? because its value is whatever the STATUSCURSOR scalar
   * adapter produces.
   */
  data class RemoveCarePlanFromLandeVan(
    val __typename: String,
    val cursor: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RemoveCarePlanTopicMutation.RemoveCarePlanFromLandeVan.FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField; it holds because FIELDS[1]
      // is built with forCustomType, so keep index 0 for __typename and 1 for cursor.
      writer.writeCustom(RemoveCarePlanTopicMutation.RemoveCarePlanFromLandeVan.FIELDS[1] as ResponseField.CustomTypeField, cursor)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("cursor", "cursor", null, true, CustomScalar.STATUSCURSOR, null)
      )

      operator fun invoke(reader: ResponseReader): RemoveCarePlanTopicMutation.RemoveCarePlanFromLandeVan {
        // __typename is declared non-null, so !! turns a missing value into a
        // NullPointerException, while a missing cursor stays null.
        val `__typename`: String = reader.readString(RemoveCarePlanTopicMutation.RemoveCarePlanFromLandeVan.FIELDS[0])!!
        val cursor: Any? = reader.readCustomType<Any>(RemoveCarePlanTopicMutation.RemoveCarePlanFromLandeVan.FIELDS[1] as ResponseField.CustomTypeField)
        return RemoveCarePlanTopicMutation.RemoveCarePlanFromLandeVan(`__typename`, cursor)
      }
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, and the minifier collapses the
     * newlines and indentation before the text is used.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier
        .minify("mutation RemoveCarePlanTopic(${'$'}addedTopicId: AddedCarePlanId!) {\n" +
        "  removeCarePlanFromLandeVan: removeCarePlanFromLandeVanV2(id: ${'$'}addedTopicId) {\n" +
        "    __typename\n" +
        "    cursor\n" +
        "  }\n" +
        "}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveCarePlanTopic"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $addedTopicId variable in the document and the variableName in
    // Data.FIELDS; the map holds the raw string.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
      this["addedTopicId"] = addedTopicId
    }

    // Unlike valueMap, the request body writes the id through the ADDEDCAREPLANID scalar adapter,
    // so its wire form depends on that adapter.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("addedTopicId", CustomScalar.ADDEDCAREPLANID, addedTopicId)
    }
  }
}
