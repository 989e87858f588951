/*
 * Describes a GraphQL mutation that takes one id, for the Apollo client to send and decode. The id
 * goes into the request through the variables object. The response is read top-down, from Data to
 * WelteVel to StatusInfo to its Fragments, and each type reads and writes its fields by position
 * in its own RESPONSE_FIELDS array. Non-null fields are forced with !!, so a response missing one
 * of them fails with a NullPointerException rather than yielding partial data.
 */
package app.graphql.weltevel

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
import app.content.StatusInfo as StatusInfoFragment
import okio.ByteString

/**
 * Sends the WelteVel mutation for one id; its response is read into Data through the
 * nested mappers below.
 */
data class WelteVelMutation(public val id: String) :
    Mutation<WelteVelMutation.Data, WelteVelMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Gives the plain name-to-value view: an id of "42" yields {"id": "42"}.
    override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["id"] = this@WelteVelMutation.id
        return result
      }

    // Used when the request body is composed; it writes the same id through the adapter for the ID
    // custom scalar instead of as a raw string.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {
            writer.writeCustom("id", CustomScalar.ID, this@WelteVelMutation.id)
          }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Hands the root reader to Data.invoke, which builds the nested types in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * autoPersistQueries and withQueryDocument decide whether the persisted-query extension and the
   * full document text go into the JSON body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<WelteVelMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString overloads wrap the bytes in an okio Buffer and reuse the BufferedSource path;
   * the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<WelteVelMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<WelteVelMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<WelteVelMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Defaults to no auto-persisting and always includes the query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  public data class Data(
    public val welteVel: WelteVel
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer -> writer.writeObject(RESPONSE_FIELDS[0], welteVel.marshaller())
    }

    public companion object {
      public operator fun invoke(reader: ResponseReader): Data {
          // readObject gives null when welteVel is null or absent, and the !! then throws.
          val welteVel = reader.readObject<WelteVel>(RESPONSE_FIELDS[0]) {
            reader -> WelteVel.invoke(reader)
          }!!
          return Data(welteVel)
      }

      /**
       * The argument map points welteVel's id at the operation variable named id rather than at a
       * literal, so the value comes from variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "welteVel", "welteVel", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
                    "variableName" to "id")), false, null)
      )
    }
  }

  public data class WelteVel(
    public val __typename: String,
    public val cursor: Any?,
    public val statusInfo: StatusInfo
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cursor field is declared optional and uses the STATUSCURSOR custom scalar. It passes
      // through that scalar's adapter and may be null.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, cursor)
      writer.writeObject(RESPONSE_FIELDS[2], statusInfo.marshaller())
    }

    public companion object {
      public operator fun invoke(reader: ResponseReader): WelteVel {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // This is the only field here read without !!, so a null cursor is accepted.
          val cursor = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
          val statusInfo = reader.readObject<StatusInfo>(RESPONSE_FIELDS[2]) {
            reader -> StatusInfo.invoke(reader)
          }!!
          return WelteVel(__typename, cursor, statusInfo)
      }

      /**
       * invoke and marshaller address these entries by index 0 to 2, so reordering them would
       * mismatch the fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("cursor", "cursor", null, true, CustomScalar.STATUSCURSOR,
          null),
          ResponseField.forObject("statusInfo", "statusInfo", null, false, null)
      )
    }
  }

  public data class StatusInfo(public val __typename: String, public val fragments: Fragments) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer as __typename, because a fragment spread adds its
      // fields to the enclosing object rather than nesting them.
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      public operator fun invoke(reader: ResponseReader): StatusInfo {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // Reads from the same reader, not from a child object, because the fragment's fields sit
          // directly inside statusInfo.
          val fragments = Fragments.invoke(reader)
          return StatusInfo(__typename, fragments)
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    public data class Fragments(public val statusInfo: StatusInfoFragment) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer -> writer.writeFragment(statusInfo.marshaller())
        }

      public companion object {
        public operator fun invoke(reader: ResponseReader): Fragments {
            // StatusInfoFragment.parse reads the fragment's fields from this reader; the !! throws
            // if the fragment comes back null.
            val statusInfo = reader.readFragment<StatusInfoFragment>(RESPONSE_FIELDS[0]) {
              reader -> StatusInfoFragment.parse(reader)
            }!!
            return Fragments(statusInfo)
        }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "f40d0465a37e91a107a9b89fccea63807c6312c04e1203032f77b5f18dacae37"

    /**
     * Minified once when the companion is initialised. The ...statusInfo and ...link spreads
     * depend on the fragment definitions that follow the mutation in this same string.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation WelteVel(${'$'}id: ID!) {\n  welteVel(id: ${'$'}id) {\n    __typename\n    cursor\n    statusInfo {\n      __typename\n      ...statusInfo\n    }\n  }\n}\nfragment statusInfo on StatusInfo {\n  __typename\n  iconType\n  title\n  message\n  primaryButton {\n    __typename\n    ...link\n  }\n  secondaryButton {\n    __typename\n    ...link\n  }\n}\nfragment link on Link {\n  __typename\n  title\n  url\n}")

    /**
     * name() on the mutation returns this fixed object.
     */
    public val OPERATION_NAME: OperationName = object  : OperationName {
        override fun name(): String = "WelteVel"
    }
  }
}
