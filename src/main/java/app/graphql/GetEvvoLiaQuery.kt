/*
 * Defines a GraphQL query without variables that fetches the evvoLia list, where each item carries
 * a __typename, a title and an image URL. Requests are built by OperationRequestBodyComposer from
 * operationId(), queryDocument() and the empty variables. Replies pass through the parse overloads
 * to SimpleOperationResponseParser. The parser then goes through responseFieldMapper() to
 * GetEvvoLiaData.map, which reads each list element with HomeCondition.map. Each class's
 * marshaller writes its fields back in the order of its FIELDS array.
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

/**
 * Takes no arguments, so every instance sends the same document with Operation.EMPTY_VARIABLES.
 */
class GetEvvoLiaQuery :
    Query<GetEvvoLiaQuery.GetEvvoLiaData,
        GetEvvoLiaQuery.GetEvvoLiaData, Operation.Variables> {

    /**
     * Fixed identifier sent when persisted queries are enabled. It must stay paired with
     * operationDocument.
     */
    override fun operationId(): String {
        return "2113d50431416701504baf26c5adba03b46c369907a200f6ec568b6e1e14694a"
    }

    override fun queryDocument(): String {
        return operationDocument
    }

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

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * The ByteString forms wrap the bytes in an okio Buffer, and the forms without adapters use
     * ScalarTypeAdapters.DEFAULT, which then also decodes the URL scalar.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetEvvoLiaQuery.GetEvvoLiaData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetEvvoLiaQuery.GetEvvoLiaData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetEvvoLiaQuery.GetEvvoLiaData> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetEvvoLiaQuery.GetEvvoLiaData> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * With autoPersistQueries false and withQueryDocument true, the short overloads send the full
     * document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return operationName
    }

    /**
     * The parsed value passes through unchanged, null included.
     */
    override fun wrapData(data: GetEvvoLiaData?): GetEvvoLiaData? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<GetEvvoLiaData> {
        return object : ResponseFieldMapper<GetEvvoLiaData> {
            override fun map(responseReader: ResponseReader): GetEvvoLiaData {
                return GetEvvoLiaData.map(responseReader)
            }
        }
    }

    /**
     * All three fields are required: map throws on a null in any of them. image holds the URL
     * custom scalar as a plain String.
     */
    class HomeCondition(
        val __typename: String,
        val title: String,
        val image: String
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], title)
                    // FIELDS is typed as an array of ResponseField, so the cast is needed to reach
                    // writeCustom. That call routes the value through the adapter registered for
                    // CustomScalar.URL.
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, image)
                }
            }
        }

        override fun toString(): String {
            return "HomeCondition(" +
                "__typename=$__typename, " +
                "title=$title, " +
                "image=$image)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HomeCondition) {
                return false
            }
            return __typename == other.__typename &&
                title == other.title &&
                image == other.image
        }

        /**
         * Combines the three field hashes with multiplier 31, wrapping on Int overflow. For
         * example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        companion object {
            /**
             * Indices 0 to 2 are used by both map and marshaller, so the order here must not
             * change without updating both.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename",
                    null, false, null
                ),
                ResponseField.forString(
                    "title", "title",
                    null, false, null
                ),
                ResponseField.forCustomType(
                    "image", "image",
                    null,
                    false, CustomScalar.URL, null
                )
            )

            fun map(reader: ResponseReader): HomeCondition {
                val __typename = reader.readString(FIELDS[0])!!
                val title = reader.readString(FIELDS[1])!!
                // Decoded through the URL scalar adapter into a String. The !! throws if the image
                // is null.
                val image = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
                return HomeCondition(
                    __typename,
                    title,
                    image
                )
            }
        }
    }

    /**
     * Holds the evvoLia list; an empty list is valid, a missing one is not.
     */
    class GetEvvoLiaData(
        val evvoLia: List<HomeCondition>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Each item is written as a nested object through its own marshaller, in list
                    // order.
                    writer.writeList(FIELDS[0], evvoLia) { list, listItemWriter ->
                        list?.forEach {
                            listItemWriter.writeObject(it.marshaller())
                        }
                    }
                }
            }
        }

        override fun toString(): String {
            return "Data(" +
                "evvoLia=$evvoLia)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GetEvvoLiaData) {
                return false
            }
            // List equality compares the items element by element using HomeCondition.equals, so
            // order matters.
            return evvoLia == other.evvoLia
        }

        override fun hashCode(): Int {
            return evvoLia.hashCode()
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forList(
                    "evvoLia", "evvoLia",
                    null, false, null
                )
            )

            fun map(reader: ResponseReader): GetEvvoLiaData {
                // The first !! throws if the list itself is null. The map { it!! } step throws if
                // any element is null, producing a new list of non-null items.
                val evvoLia = reader.readList<HomeCondition>(FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<HomeCondition> { reader ->
                        HomeCondition.map(reader)
                    }
                }!!.map { it!! }
                return GetEvvoLiaData(
                    evvoLia
                )
            }
        }
    }

    companion object {
        private val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return "GetEvvoLia"
            }
        }

        /**
         * Minified once when the class loads and returned unchanged by queryDocument().
         */
        private val operationDocument: String = QueryDocumentMinifier.minify("""
            |query GetEvvoLia {
            |  evvoLia {
            |    __typename
            |    title
            |    image
            |  }
            |}
            """.trimMargin())
    }
}
