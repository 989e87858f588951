/*
 * Defines a variable-free Apollo GraphQL query that fetches the call-appointment inquiry dates
 * under the alias belleTorDates, each with its time slots through the inquiryDate and timeSlot
 * fragments. Requests are composed from the minified QUERY_DOCUMENT plus operationId. Responses
 * pass through SimpleOperationResponseParser into responseFieldMapper, which builds Data, then
 * each BelleTorDate, then its Fragments, which hands the same reader to InquiryDate.parse. Each
 * marshaller writes the parsed objects back out through the same RESPONSE_FIELDS entries used for
 * reading.
 */
package app.belletor

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.InquiryDate
import okio.ByteString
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

class GetBelleTorDatesQuery() : Query<GetBelleTorDatesQuery.Data, GetBelleTorDatesQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun composeRequestBody(autoPersist: Boolean, withoutUnknownFields: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersist, withoutUnknownFields, scalarTypeAdapters)

  /**
   * A fixed identifier the request composer can use for this operation, such as when autoPersist
   * is requested, so it belongs with the current QUERY_DOCUMENT text.
   */
  override fun operationId(): String = "9193ecdc31cfd25afa46963be6d76d731b83f79ac575c932b66f57740bf65f8e"

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBelleTorDatesQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBelleTorDatesQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetBelleTorDatesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetBelleTorDatesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The defaults here are autoPersist false and withoutUnknownFields true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the response and the wrapped type, so it passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no variables, so the shared empty instance is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  data class Data(
    val belleTorDates: List<BelleTorDate>
  ) : Operation.Data {
    /**
     * Each list item is written as a nested object using that item's own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], belleTorDates) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * "belleTorDates" is the alias used in QUERY_DOCUMENT and "inquiryDatesForCallAppointment"
       * the server field, so both must change together with the query text.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("belleTorDates", "inquiryDatesForCallAppointment", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is declared non-nullable, so a missing list or any null item throws a
        // NullPointerException instead of producing a partial list.
        val belleTorDates = readList<BelleTorDate>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<BelleTorDate> {
            BelleTorDate.invoke(it)
          }
        }!!.map { it!! }
        Data(belleTorDates)
      }
    }
  }

  data class BelleTorDate(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * invoke and marshaller only use index 0.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BelleTorDate {
        // Throws a NullPointerException if the response object lacks __typename.
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader at the same object level, so the fragment fields
        // come from this date object itself rather than a nested one.
        val fragments = Fragments.invoke(reader)
        return BelleTorDate(`__typename`, fragments)
      }
    }

    data class Fragments(
      val inquiryDate: InquiryDate
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(inquiryDate.marshaller())
      }

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // InquiryDate.parse builds the fragment from this object's fields; the trailing !!
          // throws if the reader yields no fragment.
          val inquiryDate = reader.readFragment<InquiryDate>(RESPONSE_FIELDS[0]) { reader ->
            InquiryDate.parse(reader)
          }!!
          return Fragments(inquiryDate)
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin first strips the leading '|' margins, then the minifier collapses the whitespace;
     * this runs once when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetBelleTorDates {
      |  belleTorDates: inquiryDatesForCallAppointment {
      |    __typename
      |    ...inquiryDate
      |  }
      |}
      |fragment inquiryDate on InquiryDate {
      |  __typename
      |  year
      |  month
      |  dayOfWeek
      |  dayOfMonth
      |  iso
      |  slots {
      |    __typename
      |    ...timeSlot
      |  }
      |}
      |fragment timeSlot on TimeSlot {
      |  __typename
      |  time
      |  formattedDateTime
      |  iso
      |}
      """.trimMargin()
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetBelleTorDates"
    }
  }
}
