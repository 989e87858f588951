/*
 * Describes one GraphQL query that fetches a single notification by id, and converts between its
 * JSON response and nested Kotlin data classes. The query object supplies the minified document,
 * the variables and the request body. Parsing goes through SimpleOperationResponseParser, which
 * calls NotificationResponseMapper, which in turn calls Data.map. Each nested class pairs a static
 * RESPONSE_FIELDS array with a map function that reads fields by index and a marshaller that
 * writes them back by the same indices, so both directions depend on the arrays' order. Link and
 * Trackingdata pass their fields to the app.content types through a Fragments holder.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.ByteString
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import app.content.TrackingData
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * The id is the only state; it feeds the variables map, the request body, equality and hashing.
 */
class NotificationDetailQuery(val id: String) : Query<NotificationDetailQuery.Data, NotificationDetailQuery.Data, Operation.Variables> {
    
    /**
     * Returns the same fixed identifier for every instance, whatever the id, so it names the
     * operation text rather than one request.
     */
    override fun operationId(): String = "450d61a6711144543a3abb4bb01dcc97665c0364215e9a7c46ed3c71d5cebd2e"
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Reads the whole JSON response from the source and builds Data through responseFieldMapper,
     * using the given adapters for custom scalars such as URL and HTMLTEXT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<NotificationDetailQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<NotificationDetailQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * These two overloads fall back to ScalarTypeAdapters.DEFAULT when the caller supplies no
     * adapters.
     */
    override fun parse(source: BufferedSource): Response<NotificationDetailQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<NotificationDetailQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Builds a body with automatic persisted queries off and the query document included, matching
     * the parameter order of the three-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = NotificationResponseMapper()
    override fun variables(): Operation.Variables = variables
    
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call, for example "id" to "42" for
        // NotificationDetailQuery("42").
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("id" to id)
        override fun marshaller(): InputFieldMarshaller = NotificationVariablesWriter(this@NotificationDetailQuery)
    }

    /**
     * Lets callers choose both flags; the one-argument overload above fixes them to false and
     * true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data and the wrapped type are the same class here, so the data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Equality and hashCode use only id, so NotificationDetailQuery("42") equals another
     * NotificationDetailQuery("42"), and both hash to "42".hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDetailQuery) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "GetNotificationDetailQuery(id=$id)"
    }

    /**
     * Root of the response; its single field is the notification object, whose id argument is
     * bound to the query variable id.
     */
    data class Data(val notification: Notification2) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Index 0 matches the notification entry in RESPONSE_FIELDS, and the nested
                // marshaller writes the object's own fields.
                writer.writeObject(responseFields()[0], notification.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<ResponseField> = mutableListOf<ResponseField>(
                    ResponseField.forObject("notification", "notification", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), false, null)
            ).toTypedArray()

            fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

            fun map(reader: ResponseReader): Data {
                // The field is declared non-optional, and a null result makes the !! throw
                // NullPointerException instead of returning Data.
                val notification : Notification2 = reader.readObject(RESPONSE_FIELDS[0]) { reader -> Notification2.map(reader) }!!
                return Data(notification = notification)
            }
        }
    }

    /**
     * Holds the typename of the trackingData object plus its fields as parsed by the TrackingData
     * fragment.
     */
    data class Trackingdata(val typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(responseFields()[0], typename)
                // The fragment writes its own fields into the same writer, so they end up beside
                // __typename rather than nested under it.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val trackingData: TrackingData) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(trackingData.marshaller())
                }
            }

            companion object {
                /**
                 * A fragment entry keyed on __typename; readFragment hands the current object's
                 * reader to TrackingData.map.
                 */
                private val RESPONSE_FIELDS : Array<ResponseField> = mutableListOf<ResponseField>(
                        ResponseField.forFragment("__typename", "__typename", null)
                ).toTypedArray()

                fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

                fun map(reader: ResponseReader): Fragments {
                    val trackingData : TrackingData = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> TrackingData.map(reader) }!!
                    return Fragments(trackingData = trackingData)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<ResponseField> = mutableListOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            ).toTypedArray()

            fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

            /**
             * Only index 0 is read for the typename; Fragments.map then reads the fragment fields
             * from the same reader.
             */
            fun map(reader: ResponseReader): Trackingdata {
                val typename : String = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments : Fragments = Fragments.map(reader = reader)
                return Trackingdata(typename = typename, fragments = fragments)
            }
        }
    }

    data class Link(val typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(responseFields()[0], typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Fully qualified because the enclosing Link class would otherwise shadow
         * app.content.Link.
         */
        data class Fragments(val link: app.content.Link) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(link.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS : Array<ResponseField> = mutableListOf<ResponseField>(
                        ResponseField.forFragment("__typename", "__typename", null)
                ).toTypedArray()

                fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

                fun map(reader: ResponseReader): Fragments {
                    val link : app.content.Link = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> app.content.Link.map(reader) }!!
                    return Fragments(link = link)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<ResponseField> = mutableListOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            ).toTypedArray()

            fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

            fun map(reader: ResponseReader): Link {
                val typename : String = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments : Fragments = Fragments.map(reader = reader)
                return Link(typename = typename, fragments = fragments)
            }
        }
    }

    /**
     * The marshaller and map both walk RESPONSE_FIELDS by indices 0 to 4, so adding or reordering
     * a field needs the same change in the array, the writer and the reader.
     */
    data class Notification2(val typename: String, val title: String, val isUnread: Boolean, val details: Details?, val trackingData: Trackingdata?) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(responseFields()[0], typename)
                writer.writeString(responseFields()[1], title)
                writer.writeBoolean(responseFields()[2], isUnread)
                // details and trackingData may be null; in that case a null marshaller is passed
                // straight to writeObject.
                writer.writeObject(responseFields()[3], details?.marshaller())
                writer.writeObject(responseFields()[4], trackingData?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<ResponseField> = mutableListOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forBoolean("isUnread", "isUnread", null, false, null),
                    ResponseField.forObject("details", "details", null, true, null),
                    ResponseField.forObject("trackingData", "trackingData", null, true, null)
            ).toTypedArray()

            fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

            fun map(reader: ResponseReader): Notification2 {
                val typename : String = reader.readString(RESPONSE_FIELDS[0])!!
                val title : String = reader.readString(RESPONSE_FIELDS[1])!!
                // typename, title and isUnread are declared non-optional, so a missing value
                // throws at the !!.
                val isUnread : Boolean = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val details : Details? = reader.readObject<Details>(RESPONSE_FIELDS[3]) { reader -> Details.map(reader) }
                val trackingData : Trackingdata? = reader.readObject<Trackingdata>(RESPONSE_FIELDS[4]) { reader -> Trackingdata.map(reader) }
                return Notification2(typename = typename, title = title, isUnread = isUnread, details = details, trackingData = trackingData)
            }
        }
    }

    /**
     * image and content are the custom scalars URL and HTMLTEXT, yet both arrive as String through
     * the scalar adapters.
     */
    data class Details(val typename: String, val image: String?, val subtitle: String?, val content: String, val link: Link?) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(responseFields()[0], typename)
                // The cast is needed because the array is typed as ResponseField, while
                // writeCustom takes the CustomTypeField that forCustomType created.
                writer.writeCustom(responseFields()[1] as ResponseField.CustomTypeField, image)
                writer.writeString(responseFields()[2], subtitle)
                writer.writeCustom(responseFields()[3] as ResponseField.CustomTypeField, content)
                writer.writeObject(responseFields()[4], link?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<ResponseField> = mutableListOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("image", "image", null, true, CustomScalar.URL, null),
                    ResponseField.forString("subtitle", "subtitle", null, true, null),
                    ResponseField.forCustomType("content", "content", null, false, CustomScalar.HTMLTEXT, null),
                    ResponseField.forObject("link", "link", null, true, null)
            ).toTypedArray()

            fun responseFields(): Array<ResponseField> = RESPONSE_FIELDS

            fun map(reader: ResponseReader): Details {
                val typename : String = reader.readString(RESPONSE_FIELDS[0])!!
                val image : String? = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val subtitle : String? = reader.readString(RESPONSE_FIELDS[2])
                // content is required, so a null from the adapter throws here, while image at
                // index 1 stays nullable.
                val content : String = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                val link : Link? = reader.readObject<Link>(RESPONSE_FIELDS[4]) { reader -> Link.map(reader) }
                return Details(typename = typename, image = image, subtitle = subtitle, content = content, link = link)
            }
        }
    }

    companion object {
        /**
         * trimMargin strips each line up to and including its leading bar, and the minifier then
         * compacts the text; ${'$'} emits a literal dollar sign inside the raw string.
         */
        private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify("""
        |query GetNotificationDetailQuery(${'$'}id: ID!) {
        |  notification(id: ${'$'}id) {
        |    __typename
        |    title
        |    isUnread
        |    details {
        |      __typename
        |      image
        |      subtitle
        |      content
        |      link {
        |        __typename
        |        ...link
        |      }
        |    }
        |    trackingData {
        |      __typename
        |      ...trackingData
        |    }
        |  }
        |}
        |fragment trackingData on TrackingData {
        |  __typename
        |  parameters {
        |    __typename
        |    key
        |    value
        |    type
        |  }
        |}
        |fragment link on Link {
        |  __typename
        |  title
        |  url
        |}
        """
        .trimMargin())
        /**
         * The name matches the operation name in the document, and toString prints the same name.
         */
        private val OPERATION : OperationName = object : OperationName {
            override fun name(): String = "GetNotificationDetailQuery"
        }
    }
}
