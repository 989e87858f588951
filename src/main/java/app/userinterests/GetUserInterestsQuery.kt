/*
 * Describes one GraphQL query with no arguments that fetches the user's interest survey and turns
 * the server's JSON reply into typed Kotlin objects with the Apollo runtime. Incoming bytes go
 * through the parse overloads into SimpleOperationResponseParser, which reads via
 * QueryResponseMapper into Data, then UserInterests, then its Fragments, which hands the fragment
 * fields to Survey.map. Each type's marshaller walks the same path the other way to write the
 * objects back out. The minified query text and the operation name are built once in the companion
 * and shared by every instance.
 */
package app.userinterests

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import app.content.Survey
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, and Operation.Variables is used because
 * the query takes no arguments.
 */
class GetUserInterestsQuery : Query<GetUserInterestsQuery.Data, GetUserInterestsQuery.Data, Operation.Variables> {
  data class Data(
    val userInterests: UserInterests
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(responseFields[0], userInterests.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 is the only field of this level, and both marshaller and fromResponse address it
       * by that position.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userInterests", "userInterests", null, false, null)
      )

      /**
       * Reads the non-null userInterests object from a nested reader; the !! throws a
       * NullPointerException if the field came back null, so a missing object fails parsing
       * instead of yielding a Data with a hole.
       */
      fun fromResponse(reader: ResponseReader): Data {
        return reader.run {
          val userInterests = readObject<UserInterests>(responseFields[0]) { reader ->
            UserInterests.fromResponse(reader)
          }!!
          Data(userInterests)
        }
      }
    }
  }

  data class UserInterests(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment marshaller write the survey fields into
     * the same writer, so both land in one object, mirroring how fromResponse reads them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the survey fragment that was spread into userInterests in the query document.
     */
    data class Fragments(
      val survey: Survey
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(survey.marshaller())
        }
      }

      companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment field is keyed on __typename; readFragment hands the reader to Survey.map,
         * and the !! makes a missing fragment throw rather than return a Fragments without a
         * survey.
         */
        fun fromResponse(reader: ResponseReader): Fragments {
          return reader.run {
            val survey = readFragment<Survey>(responseFields[0]) { reader ->
              Survey.map(reader)
            }!!
            Fragments(survey)
          }
        }
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): UserInterests {
        return reader.run {
          val __typename = readString(responseFields[0])!!
          // Passes this same reader rather than a nested one, because the fragment's fields sit
          // beside __typename in the same JSON object.
          val fragments = Fragments.fromResponse(this)
          UserInterests(__typename, fragments)
        }
      }
    }
  }

  class QueryResponseMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
  }

  companion object {
    private val operationName = object : OperationName {
      override fun name(): String = "GetUserInterests"
    }

    /**
     * trimMargin strips the leading | markers and the minifier compacts whitespace, so the text
     * sent contains both the query and the survey fragment it spreads in compact form.
     */
    private val queryDocument: String = QueryDocumentMinifier.minify(
        """
        |query GetUserInterests {
        |  userInterests {
        |    __typename
        |    ...survey
        |  }
        |}
        |fragment survey on Survey {
        |  __typename
        |  isNeeded
        |  steps {
        |    __typename
        |    title
        |    description
        |    selectionType
        |    layoutType
        |    isSelectionRequired
        |    options {
        |      __typename
        |      id
        |      image
        |      title
        |    }
        |  }
        |}
        """.trimMargin()
    )
  }

  override fun operationId(): String = "d38d43637fa4088c53f8a7053916a705bd19c70b0d13dbe217a46e63ac155ed5"

  /**
   * All four parse overloads end here: ByteString input is wrapped in an okio Buffer and a missing
   * adapters argument becomes ScalarTypeAdapters.DEFAULT before the parser reads the reply for
   * this operation.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserInterestsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserInterestsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetUserInterestsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetUserInterestsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * With false for autoPersist and true for withQueryDocument, this body always carries the full
   * query text.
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
      QueryResponseMapper()

  /**
   * Data is already the wrapped type, so it is returned as is, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no arguments, so the shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
}
