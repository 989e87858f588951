/*
 * Defines an Apollo GraphQL query that fetches a store's opening information by id: a list of
 * opening times, plus an optional notice that may carry an optional link. On the request side,
 * composeRequestBody hands this object to OperationRequestBodyComposer, which draws on
 * queryDocument, operationId and variables. On the response side, each parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper and then descends Data, Store,
 * OpeningInfo, OpeningTime, Notice, Link and Fragments. Each nested class reads its fields through
 * its own RESPONSE_FIELDS array, and its marshaller writes the same fields back in the same order.
 * Required values are forced with !!, so a missing required field throws a NullPointerException
 * while parsing.
 */
package app.stores

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * The single constructor value id feeds the query variables, equals, hashCode and toString, so two
 * queries with the same id are interchangeable.
 */
data class OpeningInfoQuery(val id: String) : Query<OpeningInfoQuery.Data, OpeningInfoQuery.Data, Operation.Variables> {

    /**
     * Passes both flags straight through, so the caller decides whether the body carries the full
     * document, the persisted-query hash, or both.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * The operation's data and the wrapped data are the same type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser calls this mapper on the root "data" object of the response to build the typed
     * result.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.fromResponse(responseReader) }

    /**
     * Every parse overload funnels into this one.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<OpeningInfoQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer, which serves as the BufferedSource the main
     * overload needs.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<OpeningInfoQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<OpeningInfoQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<OpeningInfoQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The flags false and true mean no persisted-query extension and the query text included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = operationName

    override fun queryDocument(): String = QUERY_DOCUMENT

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "id" must match the $id variable that the query document declares.
        override fun valueMap(): Map<String, Any> =
            mutableMapOf<String, Any>().apply {

                put("id", id)
            }

        override fun marshaller(): InputFieldMarshaller {
            // Writes id through the ID custom scalar, so whichever adapter is registered for
            // CustomScalar.ID serializes the value.
            return InputFieldMarshaller({ writer ->
                writer.writeCustom("id", CustomScalar.ID, id)

            })
        }

    }

    override fun variables(): Operation.Variables = variables

    /**
     * Compares only id; variables is derived from id, so it needs no separate check, and this
     * stays consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpeningInfoQuery) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "GetOpeningInfoQuery(id=$id)"


    /**
     * Root of the response, holding the single aliased store object.
     */
    data class Data(val store: Store) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->

                writer.writeObject(RESPONSE_FIELDS[0], store!!.marshaller())

            })
        }

        companion object {
            /**
             * The response key "store" is an alias for the server field storeV2, whose id argument
             * is bound to the query variable "id"; false marks the field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "store", "storeV2",
                    mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    false, null)
            )

            /**
             * readObject yields null when store is absent or null, and the !! then throws instead
             * of building a Data.
             */
            fun fromResponse(objectSource: ResponseReader): Data {
                return Data(
                    store = objectSource.readObject(RESPONSE_FIELDS[0]) { reader ->
                        Store.fromResponse(reader)
                    }!!
                )

            }


        }
    }

    /**
     * The store node, which carries only its type name and the nested opening info.
     */
    data class Store(val __typename: String, val openingInfo: OpeningInfo) {


        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], openingInfo!!.marshaller())


            })
        }

        companion object {
            /**
             * Field order matters, because fromResponse and marshaller both address the entries by
             * index.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("openingInfo", "openingInfo", null, false, null)
            )

            fun fromResponse(objectSource: ResponseReader): Store {
                return Store(
                    __typename = objectSource.readString(RESPONSE_FIELDS[0])!!,
                    openingInfo = objectSource.readObject(RESPONSE_FIELDS[1]) { reader ->
                        OpeningInfo.fromResponse(reader)
                    }!!
                )
            }
        }
    }

    data class OpeningInfo(
        val __typename: String,
        val openingTimes: List<OpeningTime>,
        val notice: Notice?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Each list element gets its own nested object writer, in list order.
                writer.writeList(RESPONSE_FIELDS[1], openingTimes) { items, listItemWriter ->
                    if (items != null) for (item in items) {
                        listItemWriter.writeObject(item!!.marshaller())
                    }
                }
                // When notice is absent, a null object is written, which matches the optional flag
                // in RESPONSE_FIELDS.
                writer.writeObject(
                    RESPONSE_FIELDS[2],
                    if (notice != null) notice!!.marshaller()
                    else null
                )
            })
        }

        companion object {

            /**
             * Only notice is marked optional (true); the type name and openingTimes are required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("openingTimes", "openingTimes", null, false, null),
                ResponseField.forObject("notice", "notice", null, true, null)
            )

            /**
             * Wraps fromResponse as a mapper, so an OpeningInfo can be read on its own.
             */
            fun creator(): ResponseFieldMapper<OpeningInfo> {
                return ResponseFieldMapper({ reader -> fromResponse(reader) })
            }

            /**
             * Both the list and each element are forced non-null, so openingTimes of [{...}, null]
             * throws at the element's !!, while an empty list yields an empty List.
             */
            fun fromResponse(objectSource: ResponseReader): OpeningInfo {
                return OpeningInfo(
                    __typename = objectSource.readString(RESPONSE_FIELDS[0])!!,
                    openingTimes = objectSource.readList(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject { reader1 ->


                            OpeningTime.fromResponse(reader1)
                        }
                    }!!.map { it!! },
                    notice = objectSource.readObject(RESPONSE_FIELDS[2]) { reader ->
                        Notice.fromResponse(reader)
                    }
                )
            }
        }
    }

    /**
     * The notice shown with the opening times; title and message are required, and link may be
     * null.
     */
    data class Notice(
        val __typename: String,
        val title: String,
        val message: String,
        val link: Link?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeString(RESPONSE_FIELDS[2], message)
                writer.writeObject(RESPONSE_FIELDS[3], if (link != null) link.marshaller() else null)
            })
        }

        companion object {

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("message", "message", null, false, null),
                ResponseField.forObject("link", "link", null, true, null)
            )
            /**
             * Reads the fields in the order given in RESPONSE_FIELDS; a null title or message
             * throws.
             */
            fun fromResponse(objectSource: ResponseReader): Notice {
                return Notice(
                    __typename = objectSource.readString(RESPONSE_FIELDS[0])!!,
                    title = objectSource.readString(RESPONSE_FIELDS[1])!!,
                    message = objectSource.readString(RESPONSE_FIELDS[2])!!,
                    link = objectSource.readObject(RESPONSE_FIELDS[3]) { reader ->
                        Link.fromResponse(reader)
                    }
                )
            }
        }
    }

    /**
     * The notice link, made up of its type name plus the fields of the link fragment.
     */
    data class Link(
        val __typename: String,
        val fragments: Fragments
    ) {


        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into the same writer, not a nested object,
                // because the document spreads ...link directly inside the link selection.
                this.fragments.marshaller.marshal(writer)
            })
        }

        companion object {

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Fragments reads from the same objectSource rather than a child reader, for the same
             * reason the marshaller writes the fragment inline.
             */
            fun fromResponse(objectSource: ResponseReader): Link {
                return Link(
                    __typename = objectSource.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.fromResponse(objectSource)
                )

            }
        }

        /**
         * Holds the parsed app.content.Link, which app.content.Link.map builds from the same
         * object's fields.
         */
        data class Fragments(
            val link: app.content.Link
        ) {


            /**
             * Builds a new marshaller on every access, so it always reflects the current link.
             */
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller({ writer ->

                    run {
                        writer.writeFragment(link.marshaller())
                    }
                })

            /**
             * Equality rests on link alone, the same property the data class uses for hashCode.
             */
            override fun equals(o: Any?): Boolean {
                if (o === this) {
                    return true
                }
                if (o is Fragments) {
                    val that = o
                    return this.link == that.link
                }
                return false
            }

            companion object {

                /**
                 * A fragment field keyed on __typename, which tells readFragment where to read
                 * from in the current object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
                /**
                 * Throws through !! when readFragment returns null for the link fragment.
                 */
                fun fromResponse(objectSource: ResponseReader): Fragments {
                    return Fragments(
                        link = objectSource.readFragment(
                            RESPONSE_FIELDS[0]
                        ) { reader -> app.content.Link.map(reader) }!!)
                }

            }
        }
    }

    /**
     * A single opening-time entry; all three strings are required and are read with !!.
     */
    data class OpeningTime(
        val __typename: String,
        val title: String,
        val timeText: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeString(RESPONSE_FIELDS[2], timeText)
            })
        }

        companion object {

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("timeText", "timeText", null, false, null)
            )
            fun fromResponse(objectSource: ResponseReader): OpeningTime {
                return OpeningTime(
                    __typename = objectSource.readString(RESPONSE_FIELDS[0])!!,
                    title = objectSource.readString(RESPONSE_FIELDS[1])!!,
                    timeText = objectSource.readString(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    companion object {

        /**
         * Returned by operationId and used by the composer as the persisted-query identifier; it
         * must stay paired with this exact query document.
         */
        private const val OPERATION_ID: String =
            "8f9b3706520e57a7456e7328d93a0a85237dc0e5ba3941e9fbc37f0299634216"

        /**
         * Minified once when the class loads; its selections must match the RESPONSE_FIELDS of the
         * nested classes, or the readers will look for keys that the server never sends.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetOpeningInfo(\$id: ID!) {\n" +
                    "  store: storeV2(id: \$id) {\n" +
                    "    __typename\n" +
                    "    openingInfo {\n" +
                    "      __typename\n" +
                    "      openingTimes {\n" +
                    "        __typename\n" +
                    "        title\n" +
                    "        timeText\n" +
                    "      }\n" +
                    "      notice {\n" +
                    "        __typename\n" +
                    "        title\n" +
                    "        message\n" +
                    "        link {\n" +
                    "          __typename\n" +
                    "          ...link\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment link on Link {\n" +
                    "  __typename\n" +
                    "  title\n" +
                    "  url\n" +
                    "}"
        )

        /**
         * The name "GetOpeningInfo" matches the operation name declared in QUERY_DOCUMENT.
         */
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return "GetOpeningInfo"
            }
        }
    }

    /**
     * Gives the composer and the persisted-query handling the fixed id of this document.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

}
