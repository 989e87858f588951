/*
 * Fetches the caller's inquiries over GraphQL with a query that takes no arguments, and turns the
 * JSON reply into nested immutable Kotlin objects. A response goes from the parse overloads to
 * Apollo's SimpleOperationResponseParser, which calls responseFieldMapper(). That returns
 * ResponseParser, which starts Data.invoke. Data.invoke builds each Inquiry, and each Inquiry
 * builds its NextAppointment and Thread, with Thread building its PreviewAuthor. Every nested
 * class keeps a private FIELDS array that its reader (invoke) and its writer (marshaller) both
 * index by position, so both methods must keep the same order as that array. The marshallers write
 * the same tree back out field by field.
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
import de.braletix.app.data.graphql.type.ContactEventType
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

class GetInquiriesQuery : Query<GetInquiriesQuery.Data, GetInquiriesQuery.Data, Operation.Variables> {
    /**
     * Passes both flags through unchanged; the one-argument overload further down fixes them to
     * autoPersist false and optimized true.
     */
    override fun composeRequestBody(autoPersist: Boolean, optimized: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, optimized, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseParser()
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
      // The query document declares no variables, so the shared empty variables object is returned
      // and the request body carries none.
      return Operation.EMPTY_VARIABLES
    }

    /**
     * SimpleOperationResponseParser reads the JSON envelope and hands the data part to this
     * operation's responseFieldMapper, so all field mapping happens in the nested invoke
     * functions.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetInquiriesQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into an okio Buffer so that byte input reuses the BufferedSource path
     * above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetInquiriesQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * These overloads use ScalarTypeAdapters.DEFAULT; callers that registered adapters for the
     * custom scalars (ID, DATETIME, URL) must use the two-argument forms instead.
     */
    override fun parse(source: BufferedSource): Response<GetInquiriesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetInquiriesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        // A fixed constant that is not computed from QUERY_DOCUMENT here, so editing the document
        // leaves this value unchanged.
        return "7173ab4a52633c8dbf844939b1bb0027f63bd42806fa3ad9be14339d6de5821e"
    }

    /**
     * The wrapped data type and the parsed data type are the same, so the value, null included, is
     * returned as it is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Root of the result, holding one entry per inquiry in the order the server sent them.
     */
    data class Data(
            val inquiries: List<Inquiry>
    ) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // The writer lambda receives the list as nullable, hence the safe call; each item is
          // written through its own marshaller.
          writer -> writer.writeList(FIELDS[0], inquiries, { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
          })
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forList("inquiries", "inquiries", null, false, null)
          )

        operator fun invoke(reader: ResponseReader): Data {
          // Each list element is parsed as an object by Inquiry.invoke. The `!!` on the list and
          // the `it!!` on each element mean a null list or a null entry throws
          // NullPointerException, while an empty list gives empty inquiries.
          val inquiries = reader.readList<Inquiry>(FIELDS[0], { reader ->
        reader.readObject<Inquiry>({ reader ->
              Inquiry(reader)
            })
          })!!.map { it!! }

          return Data(
                  inquiries= inquiries
          )
        }
      }
    }

    data class Inquiry(
            val __typename: String,
            val id: String,
            val state: ContactEventType,
            val nextAppointment: NextAppointment?,
            val thread: Thread
    ) {
      /**
       * Writes in FIELDS order; state is written as its raw string, the reverse of fromRawValue in
       * invoke.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer -> writer.writeString(FIELDS[0], __typename)
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(FIELDS[2], state.rawValue)
          // A null nextAppointment writes a null object, which matches its optional flag in
          // FIELDS.
          writer.writeObject(FIELDS[3], nextAppointment?.marshaller())
          writer.writeObject(FIELDS[4], thread.marshaller())
        }
      }

      companion object {
        /**
         * The fourth entry maps the response key "nextAppointment" to the schema field
         * "nextAppointmentV2", matching the alias in QUERY_DOCUMENT. Only that entry and subject,
         * image are marked optional.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", null, false, null),
                ResponseField.forCustomType( "id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forEnum( "state", "state", null, false, null),
                ResponseField.forObject( "nextAppointment", "nextAppointmentV2", null, true, null),
                ResponseField.forObject( "thread", "thread", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): Inquiry {
          val typename = reader.readString(FIELDS[0])!!
          // The ID custom scalar is read as a plain String; `!!` throws if it is absent.
          val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
          // The enum arrives as its raw string and becomes ContactEventType only when the object
          // is built below.
          val state = reader.readString(FIELDS[2])!!
          val nextAppointment = reader.readObject<NextAppointment>(FIELDS[3], { reader ->
            NextAppointment(reader)
          })
          // Read as nullable first; the thread!! in the constructor call throws if the server sent
          // null.
          val thread = reader.readObject<Thread>(FIELDS[4], { reader ->
            Thread(reader)
          })

          return Inquiry(
                  __typename= typename,
                  id= id,
                  state= ContactEventType.fromRawValue(state),
                  nextAppointment= nextAppointment,
                  thread= thread!!
          )
        }
      }
    }

    /**
     * date is a DATETIME custom scalar, kept as the String the reader returns and written back
     * unchanged.
     */
    data class NextAppointment(
            val __typename: String,
            val date: String
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer -> writer.writeString(FIELDS[0], __typename)
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, date)
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", null, false, null),
                ResponseField.forCustomType( "date", "date", null, false, CustomScalar.DATETIME, null)
        )

        operator fun invoke(reader: ResponseReader): NextAppointment {
          val typename = reader.readString(FIELDS[0])!!
          val date = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

          return NextAppointment(
                  __typename= typename,
                  date= date
          )
        }
      }
    }

    /**
     * Summary of the inquiry's message thread. subject is its only nullable field; every other
     * field is non-null, and invoke enforces this with `!!`.
     */
    data class Thread(
            val __typename: String,
            val id: String,
            val subject: String?,
            val messageCount: Int,
            val hasUnreadMessages: Boolean,
            val lastUpdatedAt: String,
            val createdAt: String,
            val attachmentCount: Int,
            val previewAuthor: PreviewAuthor
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer -> writer.writeString(FIELDS[0], __typename)
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
          // subject may be null, and that null is written as it is.
          writer.writeString(FIELDS[2], subject)
          writer.writeInt(FIELDS[3], messageCount)
          writer.writeBoolean(FIELDS[4], hasUnreadMessages)
          writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, lastUpdatedAt)
          writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, createdAt)
          writer.writeInt(FIELDS[7], attachmentCount)
          writer.writeObject(FIELDS[8], previewAuthor.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", null, false, null),
                ResponseField.forCustomType( "id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forString( "subject", "subject", null, true, null),
                ResponseField.forInt( "messageCount", "messageCount", null, false, null),
                ResponseField.forBoolean( "hasUnreadMessages", "hasUnreadMessages", null, false, null),
                ResponseField.forCustomType( "lastUpdatedAt", "lastUpdatedAt", null, false, CustomScalar.DATETIME, null),
                ResponseField.forCustomType( "createdAt", "createdAt", null, false, CustomScalar.DATETIME, null),
                ResponseField.forInt( "attachmentCount", "attachmentCount", null, false, null),
                ResponseField.forObject( "previewAuthor", "previewAuthor", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): Thread {
          val typename = reader.readString(FIELDS[0])!!
          val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
          // No `!!` here because FIELDS marks subject optional, so a missing subject stays null.
          val subject = reader.readString(FIELDS[2])
          val messageCount = reader.readInt(FIELDS[3])!!
          val hasUnreadMessages = reader.readBoolean(FIELDS[4])!!
          // Both timestamps are DATETIME custom scalars kept as Strings, like
          // NextAppointment.date.
          val lastUpdatedAt = reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField)!!
          val createdAt = reader.readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField)!!
          val attachmentCount = reader.readInt(FIELDS[7])!!
          // Read as nullable, then forced with previewAuthor!! below, so a null author fails the
          // whole Thread.
          val previewAuthor = reader.readObject<PreviewAuthor>(FIELDS[8], { reader ->
            PreviewAuthor(reader)
          })

          return Thread(
                  __typename= typename,
                  id= id,
                  subject= subject,
                  messageCount= messageCount,
                  hasUnreadMessages= hasUnreadMessages,
                  lastUpdatedAt= lastUpdatedAt,
                  createdAt= createdAt,
                  attachmentCount= attachmentCount,
                  previewAuthor= previewAuthor!!
          )
        }
      }
    }

    /**
     * image is a nullable URL custom scalar kept as a String.
     */
    data class PreviewAuthor(
            val __typename: String,
            val image: String?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer -> writer.writeString(FIELDS[0], __typename)
          // A null image is passed straight to writeCustom, in line with its optional flag.
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, image)
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", null, false, null),
                ResponseField.forCustomType( "image", "image", null, true, CustomScalar.URL, null)
        )

        operator fun invoke(reader: ResponseReader): PreviewAuthor {
          val typename = reader.readString(FIELDS[0])!!
          // No `!!` here, so a missing image gives PreviewAuthor(image = null) instead of an
          // error.
          val image = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)

          return PreviewAuthor(
                  __typename= typename,
                  image= image
          )
        }
      }
    }

    /**
     * Adapts Data.invoke to the ResponseFieldMapper interface so Apollo can start mapping at the
     * root.
     */
    class ResponseParser: ResponseFieldMapper<Data>{
        override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
        }

    }
    companion object {
        /**
         * Its name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetInquiries"
            }
        }

        /**
         * Minified once when the class loads. Every field selected here must have a FIELDS entry
         * at the same nesting level, aliases included, or that entry is read from a key the server
         * never sends.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetInquiries {\n" +
                "  inquiries {\n" +
                "    __typename\n" +
                "    id\n" +
                "    state\n" +
                "    nextAppointment: nextAppointmentV2 {\n" +
                "      __typename\n" +
                "      date\n" +
                "    }\n" +
                "    thread {\n" +
                "      __typename\n" +
                "      id\n" +
                "      subject\n" +
                "      messageCount\n" +
                "      hasUnreadMessages\n" +
                "      lastUpdatedAt\n" +
                "      createdAt\n" +
                "      attachmentCount\n" +
                "      previewAuthor {\n" +
                "        __typename\n" +
                "        image\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}")
    }
}
