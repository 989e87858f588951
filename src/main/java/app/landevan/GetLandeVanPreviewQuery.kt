/*
 * Sends a GraphQL request for the care-calendar preview of one plan id over a list of months, and
 * maps the JSON answer into nested data classes. The variables object turns id and months into
 * request variables. composeRequestBody and the parse overloads hand this query to Apollo's
 * composer and parser. The parser calls responseFieldMapper, which reads Data, then
 * LandeVanPreview, then Fragments. The calendar's own fields are parsed by app.content.LandeVan,
 * from fragment text taken from GetLandeVanQuery.
 */
package app.landevan

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.Month
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The care calendar as it would look with the care plan [id] added, for the given months; the user's calendar stays as it is.
 */
data class GetLandeVanPreviewQuery(
  val id: String,
  val months: List<Month>
) : Query<GetLandeVanPreviewQuery.Data, GetLandeVanPreviewQuery.Data, Operation.Variables> {
  /**
   * This is a body property, not a constructor property, so the data class's equals, hashCode and
   * copy see only id and months; copy builds a fresh variables object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds the Month values themselves, not their raw strings; Apollo resolves the Variable
    // entries in RESPONSE_FIELDS against this map.
    override fun valueMap(): Map<String, Any> = mapOf<String, Any>("id" to id, "months" to months)

    // The id goes through the adapter for the ID custom scalar. Each month is written as its
    // rawValue string, in list order, so two months give a two-string array and an empty list
    // gives an empty array.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("id", CustomScalar.ID, this@GetLandeVanPreviewQuery.id)
      writer.writeList("months") { listItemWriter ->
        this@GetLandeVanPreviewQuery.months.forEach { listItemWriter.writeString(it.rawValue) }
      }
    }
  }

  /**
   * Apollo's parser calls this with a reader on the response's data object, and mapping starts at
   * Data.map.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
      Data.map(responseReader)
  }

  /**
   * autoPersist adds the persisted-query extension carrying OPERATION_ID, and withQueryDocument
   * adds QUERY_DOCUMENT; the caller picks either or both.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * A ByteString is written into a new Buffer, so both input forms go through the source-based
   * parser; the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This form sends the full document and no persisted-query extension.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the parsed type and the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val landeVanPreview: LandeVanPreview
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.landeVanPreview.marshaller())
    }

    companion object {
      /**
       * The response name landeVanPreview matches the alias in QUERY_DOCUMENT, and
       * careCalendarPreview is the schema field. Renaming the alias in only one of the two places
       * leaves the field unread. Its arguments point at the id and months variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("landeVanPreview", "careCalendarPreview", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id"), "months" to mapOf<String, Any>("kind" to "Variable", "variableName" to "months")), false, null)
      )

      /**
       * The field is declared non-null, so a null object makes the !! throw during mapping.
       */
      fun map(reader: ResponseReader): Data = Data(
        reader.readObject<LandeVanPreview>(RESPONSE_FIELDS[0]) { reader -> LandeVanPreview.map(reader) }!!
      )
    }
  }

  /** The calendar object; its fields are those of the landeVan fragment. */
  data class LandeVanPreview(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written first. The fragment then writes its fields into the same writer, so
     * they sit flat beside __typename, as they do in the response.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LandeVanPreview.__typename)
      this@LandeVanPreview.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename through the first field, then hands the same reader to Fragments.map for
       * the fragment's fields.
       */
      fun map(reader: ResponseReader): LandeVanPreview =
        LandeVanPreview(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.map(reader))
    }

    data class Fragments(
      val landeVan: app.content.LandeVan
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.landeVan.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * app.content.LandeVan.parse reads the calendar fields, and a null result throws at the
         * !!.
         */
        fun map(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<app.content.LandeVan>(RESPONSE_FIELDS[0]) { reader -> app.content.LandeVan.parse(reader) }!!
        )
      }
    }
  }

  companion object {
    /**
     * operationId() returns this, and the composer sends it as the persisted-query hash when
     * autoPersist is set.
     */
    const val OPERATION_ID: String = "bdfe87f9a3270fda2162b865df74c1b4cba4699d2f91e259eafca131f95aceb5"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetLandeVanPreview"
    }

    /**
     * The query text is followed by the fragment definitions shared with GetLandeVanQuery, so
     * changing those fragments changes both requests; the joined text is minified before use.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetLandeVanPreview(${'$'}id: ID!, ${'$'}months: [Month!]!) {
      |  landeVanPreview: careCalendarPreview(id: ${'$'}id, months: ${'$'}months) {
      |    __typename
      |    ...landeVan
      |  }
      |}
      """.trimMargin() + "\n" + GetLandeVanQuery.FRAGMENT_DEFINITIONS
    )
  }
}
