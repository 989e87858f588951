/*
 * Defines an Apollo GraphQL query, with no variables, that fetches the type name and id of each
 * inquiry. Every parse overload ends in SimpleOperationResponseParser, which gets Data through
 * responseFieldMapper. Data then builds one Inquiry per list element from the field descriptors in
 * the companion objects. The marshallers use the same descriptors to write the values back out.
 * Request bodies are composed from this operation, its minified document and its empty variables.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

class GetInquiryIdsQuery : Query<GetInquiryIdsQuery.Data, GetInquiryIdsQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * The other parse overloads funnel into this one. The ByteString versions wrap the bytes in an
   * okio Buffer, and the versions without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetInquiryIdsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetInquiryIdsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetInquiryIdsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetInquiryIdsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The default body passes autoPersist false and withQueryDocument true, so the query text is
   * included in the request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * The mapper turns a ResponseReader into Data by delegating to the companion invoke of Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { responseReader ->
      Data(responseReader)
    }
  }

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Data and the wrapped data share one type here, so the input is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  companion object {
    const val OPERATION_ID: String = "57460854eea800c7b84cee1f6f7338be51bde1ff883f9f960feb7d4e9d99bedc"

    /**
     * trimMargin strips the leading "|" markers, and minify then compacts the text that
     * queryDocument returns.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetInquiryIds {
        |  inquiries {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetInquiryIds"
      }
    }
  }

  data class Data(val inquiries: List<Inquiry>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes the inquiries list under FIELDS[0], and each element writes itself through its own
      // marshaller. The null check covers the lambda's nullable parameter.
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeList(FIELDS[0], this@Data.inquiries) { value: List<Inquiry>?, listItemWriter: ResponseWriter.ListItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * FIELDS[0] is the only entry and is used by index in both reading and writing. It is
       * declared non-nullable by the false argument.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("inquiries", "inquiries", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Both the list and each element are forced non-null with !!, so a null list or a null
        // element makes construction throw instead of returning a partial Data.
        val inquiries = reader.readList<Inquiry>(FIELDS[0]) { listItemReader ->
          listItemReader.readObject<Inquiry> { objectReader ->
            Inquiry(objectReader)
          }
        }!!.map { it!! }
        return Data(inquiries)
      }
    }
  }

  data class Inquiry(
    val __typename: String,
    val id: String
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Inquiry.__typename)
        // The cast is needed because RESPONSE_FIELDS holds the general ResponseField type, and
        // writeCustom needs the custom field that carries CustomScalar.ID.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Inquiry.id)
      }
    }

    companion object {
      /**
       * The marshaller and invoke both address these entries by index, so reordering them would
       * swap __typename and id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null)
      )

      /**
       * Reads __typename first and id second, and a null for either one throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): Inquiry {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Inquiry(__typename, id)
      }
    }
  }
}
