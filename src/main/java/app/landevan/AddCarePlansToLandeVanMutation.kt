package app.landevan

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

data class AddCarePlansToLandeVanMutation(
  val ids: List<String>
) : Mutation<AddCarePlansToLandeVanMutation.Data, AddCarePlansToLandeVanMutation.Data, Operation.Variables> {
  /**
   * Derived entirely from ids, so it is kept out of serialized state, and being outside the
   * constructor it is not part of equals either.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf<String, Any>("ids" to ids)

    // Each entry is written as the ID scalar; an empty list is sent as an empty array, which the
    // non-null [ID!]! declaration accepts.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("ids") { listItemWriter ->
          this@AddCarePlansToLandeVanMutation.ids.forEach { item ->
              listItemWriter.writeCustom(CustomScalar.ID, item)
          }
      }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
      Data.map(responseReader)
  }

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AddCarePlansToLandeVanMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AddCarePlansToLandeVanMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<AddCarePlansToLandeVanMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AddCarePlansToLandeVanMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Persisted-query identifier used when autoPersist is set; it must change whenever
   * QUERY_DOCUMENT changes, or the server will resolve the ID to a different document.
   */
  override fun operationId(): String = "c07a9be37d4e0b087d2ad7cdc026891c55540369dcc0e38980eb88b306781791"

  /**
   * Data serves as both the data and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val addCarePlansToLandeVan: AddCarePlansToLandeVan
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.addCarePlansToLandeVan.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
        ResponseField.forObject(
          "addCarePlansToLandeVan",
          "addCarePlansToLandeVanV2",
          mapOf<String, Any>("ids" to mapOf<String, Any>("kind" to "Variable", "variableName" to "ids")),
          false,
          null
        )
      )

      fun map(reader: ResponseReader): Data {
        val addCarePlansToLandeVan = reader.readObject<AddCarePlansToLandeVan>(RESPONSE_FIELDS[0]) { reader ->
          AddCarePlansToLandeVan.map(reader)
        }!!
        return Data(
          addCarePlansToLandeVan
        )
      }
    }
  }

  data class AddCarePlansToLandeVan(
    val __typename: String,
    val cursor: Any?,
    val statusInfo: StatusInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AddCarePlansToLandeVan.__typename)

      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AddCarePlansToLandeVan.cursor)

      writer.writeObject(RESPONSE_FIELDS[2], this@AddCarePlansToLandeVan.statusInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("cursor", "cursor", null, true, CustomScalar.STATUSCURSOR, null),
        ResponseField.forObject(
          "statusInfo",
          "statusInfo",
          null,
          false,
          null
        )
      )

      fun map(reader: ResponseReader): AddCarePlansToLandeVan {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The nullable STATUSCURSOR scalar is read as Any, so its runtime type depends on the
        // adapter registered for it.
        val cursor =
            reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val statusInfo = reader.readObject<StatusInfo>(RESPONSE_FIELDS[2]) { reader ->
          StatusInfo.map(reader)
        }!!
        return AddCarePlansToLandeVan(
          __typename, cursor, statusInfo
        )
      }
    }
  }

  data class StatusInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@StatusInfo.__typename)

      // Writes the fragment's fields into this same object, mirroring how map reads them.
      this@StatusInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): StatusInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragment fields sit at the same level as __typename, so the same reader is passed on
        // rather than a nested one.
        val fragments = Fragments.map(reader)
        return StatusInfo(
          __typename, fragments
        )
      }
    }

    data class Fragments(
      val statusInfo: app.content.StatusInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.statusInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // A null fragment result throws here, so a StatusInfo without the fragment's fields
          // fails the whole response.
          val statusInfo = reader.readFragment<app.content.StatusInfo>(RESPONSE_FIELDS[0]) { reader
            ->
            app.content.StatusInfo.parse(reader)
          }!!
          return Fragments(statusInfo = statusInfo)
        }
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddCarePlansToLandeVan"
    }

    /**
     * Both fragments must stay in the document because the selections spread them by name.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation AddCarePlansToLandeVan(${'$'}ids: [ID!]!) {
      |  addCarePlansToLandeVan: addCarePlansToLandeVanV2(ids: ${'$'}ids) {
      |    __typename
      |    cursor
      |    statusInfo {
      |      __typename
      |      ...statusInfo
      |    }
      |  }
      |}
      |fragment statusInfo on StatusInfo {
      |  __typename
      |  iconType
      |  title
      |  message
      |  primaryButton {
      |    __typename
      |    ...link
      |  }
      |  secondaryButton {
      |    __typename
      |    ...link
      |  }
      |}
      |fragment link on Link {
      |  __typename
      |  title
      |  url
      |}
      """.trimMargin()
    )
  }
}
