/*
 * Builds and parses a GraphQL query that asks for the inquiry dates of one store for a given room
 * category. The two constructor values become the query variables, which the request body composer
 * serializes next to the minified query document. On response, responseFieldMapper hands the
 * reader to Data.read, which reads each list item through StoreAdviceDate.read, then
 * Fragments.read and finally InquiryDate.parse. The marshaller methods walk the same tree in
 * reverse to write a Data back out. Two queries are equal, and hash alike, when both storeId and
 * solution match.
 */
package app.belletor

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.InquiryDate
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
import de.braletix.app.data.graphql.type.RoomCategory
import okio.ByteString

class GetStoreAdviceDatesQuery(val storeId: String, val solution: RoomCategory) :
    Query<GetStoreAdviceDatesQuery.Data, GetStoreAdviceDatesQuery.Data, Operation.Variables> {
    /**
     * Left out of Java serialization; the anonymous object holds a reference to the enclosing
     * query so it can read storeId and solution.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // The insertion-ordered map keeps storeId before solution; these keys must match the
            // variableName entries in Data.RESPONSE_FIELDS so the field arguments can be resolved.
            val result = LinkedHashMap<String, Any>()
            result["storeId"] = storeId
            result["solution"] = solution
            return result
        }

        // storeId goes out through the ID custom scalar adapter, while solution is sent as its
        // rawValue string rather than as the enum object that valueMap holds.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("storeId", CustomScalar.ID, this@GetStoreAdviceDatesQuery.storeId)
                writer.writeString("solution", this@GetStoreAdviceDatesQuery.solution.rawValue)
            }
        }
    }

    /**
     * All parse overloads end here, where the shared parser reads the JSON and builds Data through
     * responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreAdviceDatesQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can consume them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreAdviceDatesQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetStoreAdviceDatesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetStoreAdviceDatesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes false for auto-persisted queries and true for including the query document, the
     * parameter order of the three-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Each response is mapped by reading the root object with Data.read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { Data.read(it) }
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data and the wrapped result are the same type, so the value is passed through unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetStoreAdviceDatesQuery) {
            return false
        }
        if (storeId != other.storeId) {
            return false
        }
        return solution == other.solution
    }

    override fun hashCode(): Int {
        // Combines both fields with the multiplier 31, e.g. a storeId hash of 1 and a solution
        // hash of 2 give 31 * 1 + 2 = 33.
        var result = storeId.hashCode()
        result = 31 * result + solution.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetStoreAdviceDatesQuery(storeId=$storeId, solution=$solution)"
    }

    /**
     * Root of the response holding the aliased list of dates.
     */
    class Data(val storeAdviceDates: List<StoreAdviceDate>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                // Writes the single list field; each item serializes itself as an object, and a
                // null list writes no items.
                it.writeList(RESPONSE_FIELDS.get(0), storeAdviceDates) { items, listItemWriter ->
                    items?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            return storeAdviceDates == other.storeAdviceDates
        }

        override fun hashCode(): Int {
            return storeAdviceDates.hashCode()
        }

        override fun toString(): String {
            return "Data(storeAdviceDates=$storeAdviceDates)"
        }

        companion object {
            /**
             * The response name storeAdviceDates aliases the server field
             * inquiryDatesForStoreAppointment; both arguments refer to query variables by name,
             * and false marks the list as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "storeAdviceDates", "inquiryDatesForStoreAppointment",
                    mapOf<String, Any>(
                        "storeId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "storeId"
                        ),
                        "solution" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "solution"
                        )
                    ),
                    false, null
                )
            )

            /**
             * Both the list and every item are forced non-null, so a null list or a null entry
             * throws NullPointerException instead of yielding a partial Data.
             */
            fun read(reader: ResponseReader): Data {
                return reader.readList<StoreAdviceDate>(RESPONSE_FIELDS.get(0)) { listItemReader ->
                    listItemReader.readObject<StoreAdviceDate> { reader ->
                        StoreAdviceDate.read(reader)
                    }
                }!!.map { it!! }.let {
                    Data(it)
                }
            }
        }
    }

    /**
     * One list entry: its __typename plus the InquiryDate fragment read from the same JSON object.
     */
    class StoreAdviceDate(
        val typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                // The typename and the fragment fields go to the same writer, so they end up flat
                // in one object rather than nested.
                it.writeString(RESPONSE_FIELDS.get(0), typename)
                fragments.marshaller().marshal(it)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is StoreAdviceDate) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            return fragments == other.fragments
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "StoreAdviceDate(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Holds the InquiryDate fragment spread into each list entry.
         */
        class Fragments(val inquiryDate: InquiryDate) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke {
                    // Delegates the fragment's own fields to InquiryDate's marshaller.
                    it.writeFragment(this.inquiryDate.marshaller())
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                return this.inquiryDate == other.inquiryDate
            }

            override fun hashCode(): Int {
                return inquiryDate.hashCode()
            }

            override fun toString(): String {
                return "Fragments(inquiryDate=$inquiryDate)"
            }

            companion object {
                /**
                 * The fragment is keyed on __typename, the field the reader consults before
                 * handing the object to the fragment parser.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun read(reader: ResponseReader): Fragments {
                    // The same reader is passed on to InquiryDate.parse; a null result throws
                    // because of the forced unwrap.
                    val inquiryDate = reader.readFragment<InquiryDate>(
                        RESPONSE_FIELDS.get(
                            0
                        )
                    ) { reader ->
                        InquiryDate.parse(reader)
                    }!!
                    return Fragments(inquiryDate)
                }
            }
        }

        companion object {
            /**
             * Only the first entry is read or written by the methods below.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun read(reader: ResponseReader): StoreAdviceDate {
                // Reads __typename first and then the fragment from the same reader; a missing
                // typename throws NullPointerException.
                return StoreAdviceDate(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.read(reader))
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and sent with the request body by the composer.
         */
        const val OPERATION_ID = "2b3b66ea48ecd400821734bf7d0b21d888f49a72903961e9ac2f50a2b69a4750"
        /**
         * Minified once when the companion loads; the fields selected in the inquiryDate and
         * timeSlot fragments are the only ones InquiryDate.parse can find in a response.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetStoreAdviceDates(\$storeId: ID!, \$solution: SolutionType!) {\n" +
                "  storeAdviceDates: inquiryDatesForStoreAppointment(storeId: \$storeId, solution: \$solution) {\n" +
                "    __typename\n" +
                "    ...inquiryDate\n" +
                "  }\n" +
                "}\n" +
                "fragment inquiryDate on InquiryDate {\n" +
                "  __typename\n" +
                "  year\n" +
                "  month\n" +
                "  dayOfWeek\n" +
                "  dayOfMonth\n" +
                "  iso\n" +
                "  slots {\n" +
                "    __typename\n" +
                "    ...timeSlot\n" +
                "  }\n" +
                "}\n" +
                "fragment timeSlot on TimeSlot {\n" +
                "  __typename\n" +
                "  time\n" +
                "  formattedDateTime\n" +
                "  iso\n" +
                "}")
        /**
         * The returned name equals the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetStoreAdviceDates"
            }
        }
    }
}
