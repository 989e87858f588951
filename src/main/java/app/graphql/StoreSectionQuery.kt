/*
 * Requests storeSections with includeDescendants set to true through the parameterless
 * GetStoreSection query, and maps each list item onto a StoreSection that wraps
 * app.content.StoreSection fragment data. On parsing, SimpleOperationResponseParser calls
 * responseFieldMapper. Data.fromReader then reads the list, StoreSection.fromReader reads each
 * item's __typename, and Fragments.fromReader reads the fragment from that same object.
 * Marshalling walks the same tree in the same order. The companions' FIELDS arrays must stay in
 * line with the selections in QUERY_DOCUMENT.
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
import okio.ByteString

class StoreSectionQuery: Query<StoreSectionQuery.Data, StoreSectionQuery.Data, Operation.Variables> {

    override fun operationId(): String {
        return "8a113777b446eb6d596a0fbc1306096c55862f0adda5b52ec352e5c5b27f9276"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The query declares no variables, so the shared empty set is returned and the request body
     * carries none.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * A new mapper is returned on each call; it only forwards the reader to Data.fromReader, so
     * all field handling lives in the nested companions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.DataCompanion.fromReader(responseReader)
            }
        }
    }

    /**
     * Both flags pass straight through to the composer. The no-argument overloads below fix
     * autoPersistQueries to false and withQueryDocument to true, so they always send the minified
     * query text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data serves as both the raw and the wrapped type, so wrapping is the identity and a null
     * result stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<StoreSectionQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload does the parsing; the
     * single-argument overloads fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<StoreSectionQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<StoreSectionQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<StoreSectionQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * One item of the storeSections list: the object's __typename plus its fragment data, both
     * read from and written to the same response object.
     */
    data class StoreSection(
        val __typename: kotlin.String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)

                    // The fragment writes into the same writer rather than into a nested object,
                    // so its fields sit beside __typename.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object StoreSectionCompanion {

            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * __typename is read before the fragment. The !! throws a NullPointerException if the
             * response omits it, which matches the non-optional field definition.
             */
            fun fromReader(reader: ResponseReader): StoreSection {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.FragmentsCompanion.fromReader(reader)
                return StoreSection(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Holds the storeSection fragment as an app.content.StoreSection, whose own map and
         * marshaller handle the individual fields.
         */
        data class Fragments(
            val storeSection: app.content.StoreSection
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(storeSection.marshaller())
                    }
                }
            }

            companion object FragmentsCompanion {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is read from the current object, keyed on __typename, and built by
                 * app.content.StoreSection.map. A null fragment makes the !! throw, so every list
                 * item must carry one.
                 */
                fun fromReader(reader: ResponseReader): Fragments {
                    val storeSection = reader.readFragment<app.content.StoreSection>(FIELDS[0]) { reader ->
                        app.content.StoreSection.map(reader)
                    }!!
                    return Fragments(
                        storeSection = storeSection
                    )
                }
            }
        }
    }

    data class Data(
        val storeSections: kotlin.collections.List<StoreSection>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Each StoreSection is written as its own object through its marshaller. A
                    // null list value is skipped by the safe call, so no items are written.
                    writer.writeList(FIELDS[0], this@Data.storeSections) { value, listItemWriter ->
                        value?.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }
                }
            }
        }

        companion object DataCompanion {

            /**
             * The argument map mirrors includeDescendants: true in QUERY_DOCUMENT, and the false
             * flag marks the list as non-optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("storeSections", "storeSections", mapOf(
                    "includeDescendants" to "true"), false, null)
            )
            /**
             * A missing list throws at the first !!, and any null item throws at it!!. An empty
             * list gives a Data with no sections. For example, a response with two sections yields
             * two StoreSection values in the same order.
             */
            fun fromReader(reader: ResponseReader): Data {
                val storeSections = reader.readList<StoreSection>(FIELDS[0]) { reader ->
                    reader.readObject<StoreSection> {
                        StoreSection.fromReader(it)
                    }
                }!!.map { it!! }
                return Data(
                    storeSections = storeSections
                )
            }
        }
    }

    companion object QueryCompanion {
        /**
         * The name matches the operation declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetStoreSection"
            }
        }

        /**
         * Built once when the companion initialises, and QueryDocumentMinifier strips the newlines
         * and indentation. Each list item spreads the storeSection fragment, which selects id,
         * name, image, location, sectionIds and isRoot.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetStoreSection {\n" +
                    "  storeSections(includeDescendants: true) {\n" +
                    "    __typename\n" +
                    "    ...storeSection\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment storeSection on StoreSection {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  name\n" +
                    "  image\n" +
                    "  location {\n" +
                    "    __typename\n" +
                    "    aisleNumber\n" +
                    "    floorNumber\n" +
                    "    text\n" +
                    "  }\n" +
                    "  sectionIds\n" +
                    "  isRoot\n" +
                    "}"
        )
    }
}
