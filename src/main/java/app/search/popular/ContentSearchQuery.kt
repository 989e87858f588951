/*
 * Describes the ContentSearch GraphQL query to an Apollo client. It carries a search term and an
 * optional size and offset, turns them into request variables, and supplies the minified query
 * text and a parser for the reply. Parsing works top-down: Data.map reads contentSearch,
 * ContentSearch.map reads its scalars, element list and optional tracking data, and each Element
 * and TrackingData hands the same reader to its Fragments. Each marshaller walks the same tree the
 * other way, writing fields at the same FIELDS positions that map reads them from.
 */
package app.search.popular

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.TopImageSearchElement
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Equality and hashing come only from the three constructor values, so two queries with the same
 * term, size and offset compare equal.
 */
data class ContentSearchQuery(
    val searchTerm: String,
    val size: Input<Int>,
    val offset: Input<Int>,
) : Query<ContentSearchQuery.Data, ContentSearchQuery.Data, Operation.Variables> {
  @Transient
  private val variables = object : Operation.Variables() {

    // searchTerm is always written. size and offset are written only when their Input is defined,
    // so an undefined Input leaves the variable out of the request instead of sending it. For
    // example, a defined size of 20 with an undefined offset writes searchTerm and size only.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("searchTerm", searchTerm)
        if (size.defined) {
          writer.writeInt("size", size.value)
        }
        if (offset.defined) {
          writer.writeInt("offset", offset.value)
        }
      }
    }

    // Follows the same defined-only rule as the marshaller, so both produce the same keys. A
    // search for shoes with only size defined as 20 gives {searchTerm=shoes, size=20} and no
    // offset key.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["searchTerm"] = searchTerm
      if (size.defined) {
        result["size"] = size.value
      }
      if (offset.defined) {
        result["offset"] = offset.value
      }
      return result
    }
  }

  /**
   * Lets the server match this query without its text when persisted queries are used. The value
   * is a fixed literal, not computed from QUERY_DOCUMENT, so editing the query text does not
   * change it.
   */
  override fun operationId(): String = "fcff8027c2c354bbf4d2867545178ca1b1578f1748480e6e5c3809cd3392e7f3"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The wrapped type of this query is Data itself, so the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point for reading a response: the reader starts on the root data object and Data.map
   * walks down from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          Data.map(responseReader)
      }

  /**
   * Passes the caller's flags straight through. The single-argument overload below fixes them to
   * no persisting and including the query text.
   */
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun variables(): Operation.Variables = variables

  /**
   * All four parse overloads end here. The ByteString forms first copy the bytes into a Buffer,
   * and the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ContentSearchQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ContentSearchQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<ContentSearchQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ContentSearchQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Holds one page of results. Every field except trackingData is required, matching the non-null
   * flags in FIELDS.
   */
  data class ContentSearch(
    val __typename: String,
    /**
     * server side offset to get the next elements if there are more
     */
    val newOffset: Int,
    val endOfResults: Boolean,
    val elements: List<Element>,
    val trackingData: TrackingData?,
  ) {
    /**
     * Writes fields in FIELDS order. Each element writes its own object through its marshaller,
     * and a null trackingData is written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        it.writeInt(FIELDS[1], newOffset)
        it.writeBoolean(FIELDS[2], endOfResults)
        // The writer callback types the list as nullable, which is why the safe call is used even
        // though elements itself is non-null.
        it.writeList(FIELDS[3], elements) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
        it.writeObject(FIELDS[4], trackingData?.marshaller())
      }
    }

    companion object {
      /**
       * The indices used by marshaller and map refer to positions in this array, so reordering
       * entries means updating both. Only trackingData is marked optional.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("newOffset", "newOffset", null, false, null),
          ResponseField.forBoolean("endOfResults", "endOfResults", null, false, null),
          ResponseField.forList("elements", "elements", null, false, null),
          ResponseField.forObject("trackingData", "trackingData", null, true, null)
      )

      /**
       * Each !! turns a missing required value into a NullPointerException. A response that lacks
       * newOffset, or has a null entry inside elements, fails the whole parse instead of producing
       * a partial object. Only trackingData may come back null.
       */
      fun map(reader: ResponseReader): ContentSearch {
        return ContentSearch(
            __typename = reader.readString(FIELDS[0])!!,
            newOffset = reader.readInt(FIELDS[1])!!,
            endOfResults = reader.readBoolean(FIELDS[2])!!,
            elements = reader.readList<Element>(FIELDS[3]) { listItemReader -> listItemReader.readObject<Element> { Element.map(it) } }!!.map { it!! },
            trackingData = reader.readObject<TrackingData>(FIELDS[4]) {TrackingData.map(it)},
        )
      }
    }
  }

  /**
   * Root of the response, holding only the contentSearch object.
   */
  data class Data(
    val contentSearch: ContentSearch,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeObject(FIELDS[0], contentSearch.marshaller())
      }
    }

    companion object {
      /**
       * Each argument names a query variable, so its value is taken from the variables map at run
       * time rather than fixed here.
       */
      private val FIELDS = arrayOf(
        ResponseField.forObject(
            "contentSearch", "contentSearch", mapOf<String, Any>(
                "size" to mapOf<String, Any>(
                "kind" to "Variable", "variableName" to "size"
                ),
                "offset" to mapOf<String, Any>(
                "kind" to "Variable", "variableName" to "offset"
                ),
                "searchTerm" to mapOf<String, Any>(
                "kind" to "Variable", "variableName" to "searchTerm"
                )
                ), false, null
            )
      )

      /**
       * contentSearch is required, so a null or missing object fails with a NullPointerException.
       */
      fun map(reader: ResponseReader): Data {
        return Data(
            contentSearch = reader.readObject<ContentSearch>(FIELDS[0]) {ContentSearch.map(it)}!!,
        )
      }
    }
  }

  /**
   * One search hit: its type name plus any fragment data that matches that type.
   */
  data class Element(
    val __typename: String,
    val fragments: Fragments,
  ) {
    /**
     * topImageSearchElement is null when the element's __typename is not TopImageSearchElement,
     * because the fragment is read only under that type condition.
     */
    data class Fragments(
      val topImageSearchElement: TopImageSearchElement?,
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // When the fragment is null, its marshaller is null and nothing is written, so elements
          // of other types serialize with __typename only.
          it.writeFragment(topImageSearchElement?.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment(
                "__typename",
                "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("TopImageSearchElement")))
            )
        )

        /**
         * Reads from the same reader as the enclosing Element, because fragment fields sit beside
         * __typename in one object instead of under a key of their own.
         */
        fun map(reader: ResponseReader): Fragments {
          return Fragments(
              topImageSearchElement = reader.readFragment<TopImageSearchElement>(FIELDS[0]) {TopImageSearchElement.map(it)},
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        // Fragment fields go into the same writer, flattening them into the element's own object,
        // which is the shape map expects when reading back.
        fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Element {
        return Element(
            __typename = reader.readString(FIELDS[0])!!,
            fragments = Fragments.map(reader),
        )
      }
    }
  }

  /**
   * Wraps the shared app.content.TrackingData fragment. Unlike Element, this fragment has no type
   * condition and is required.
   */
  data class TrackingData(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val trackingData: app.content.TrackingData,
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(trackingData.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a missing fragment fail the parse, even though the outer TrackingData
         * object may itself be null in ContentSearch.
         */
        fun map(reader: ResponseReader): Fragments {
          return Fragments(
              trackingData = reader.readFragment<app.content.TrackingData>(FIELDS[0]) {app.content.TrackingData.map(it)}!!,
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TrackingData {
        return TrackingData(
            __typename = reader.readString(FIELDS[0])!!,
            fragments = Fragments.map(reader),
        )
      }
    }
  }

  companion object {
    /**
     * Operation text with both fragments appended after it, minified once when the class loads.
     * Its selections must stay in step with the FIELDS arrays above, since map reads only the
     * fields they declare.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ContentSearch(\$searchTerm: String!, \$size: Int, \$offset: Int) {\n  contentSearch(size: \$size, offset: \$offset, searchTerm: \$searchTerm) {\n    __typename\n    newOffset\n    endOfResults\n    elements {\n      __typename\n      ...topImageSearchElement\n    }\n    trackingData {\n      __typename\n      ...trackingData\n    }\n  }\n}\nfragment topImageSearchElement on TopImageSearchElement {\n  __typename\n  image\n  teaserText\n  title\n  favorizationContentId\n  target\n  trackingData {\n    __typename\n    ...trackingData\n  }\n}\nfragment trackingData on TrackingData {\n  __typename\n  parameters {\n    __typename\n    key\n    value\n    type\n  }\n}")

    /**
     * Name reported to the client. It matches the operation name inside QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ContentSearch"
    }
  }
}
