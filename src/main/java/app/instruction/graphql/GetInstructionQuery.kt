/*
 * Defines an Apollo GraphQL query that fetches one instruction, with its title, description and
 * ordered steps, for a single LegitimationMethod passed as the instructionType variable. Requests
 * are built by OperationRequestBodyComposer and responses are parsed by
 * SimpleOperationResponseParser. The parse and compose overloads without adapters use
 * ScalarTypeAdapters.DEFAULT. Parsing runs from responseFieldMapper into Data.read, then
 * Instruction.read, then Step.read, and each marshaller writes fields back in the order of its
 * responseFields array. Every field is read with !!, so any null in the response throws instead of
 * yielding a partial result.
 */
package app.instruction.graphql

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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.LegitimationMethod
import okio.ByteString

data class GetInstructionQuery(val instructionType: LegitimationMethod) : Query<GetInstructionQuery.Data, GetInstructionQuery.Data, Operation.Variables> {
    override fun operationId(): String {
        return "f93e097b7afaf71f61013206d58f61083378d947c96e77f9ecb6893f371a0f93"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetInstructionQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a fresh okio Buffer so they go through the same BufferedSource parsing
     * path as the stream overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetInstructionQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetInstructionQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetInstructionQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return operationName
    }

    /**
     * Returns its argument unchanged because the generic data type and the wrapped type of this
     * operation are both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.read(responseReader)
            }
        }
    }

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller {
                return object : InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        // Serializes the enum by its rawValue string, which is what the
                        // InstructionType! variable in the query document receives.
                        writer.writeString("instructionType", instructionType.rawValue)
                    }
                }
            }

            override fun valueMap(): Map<String, Any> {
                val valueMap = mutableMapOf<String, Any>()
                // The value map holds the enum object itself, not its rawValue, unlike the
                // marshaller above.
                valueMap["instructionType"] = instructionType
                return valueMap
            }
        }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * @param description Description of the instruction step in HTML format
     * @param headline Headline of the instruction step
     */
    data class Step(
        val __typename: String,
        val icon: String,
        val headline: String,
        val description: String
    ) {
        /**
         * Writes fields in the same index order used by read, so responseFields indices must stay
         * aligned in both methods.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                // The cast is needed because responseFields is typed as the base ResponseField;
                // icon goes through the URL custom scalar adapter.
                writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, icon)
                writer.writeString(responseFields[2], headline)
                // The description is written through the HTMLTEXT custom scalar adapter rather
                // than as a plain string.
                writer.writeCustom(responseFields[3] as ResponseField.CustomTypeField, description)
            }
        }

        companion object {
            /**
             * Every entry passes false for optional. Array positions 0 to 3 are the indices used
             * by both read and marshaller.
             */
            private val responseFields = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null),
                ResponseField.forCustomType(
                    "icon",
                    "icon",
                    null,
                    false,
                    CustomScalar.URL,
                    null),
                ResponseField.forString(
                    "headline",
                    "headline",
                    null,
                    false,
                    null),
                ResponseField.forCustomType(
                    "description",
                    "description",
                    null,
                    false,
                    CustomScalar.HTMLTEXT,
                    null)
            )

            /**
             * Throws NullPointerException through !! if any of the four fields is absent or null
             * in the response.
             */
            fun read(reader: ResponseReader): Step {
                val __typename = reader.readString(responseFields[0])!!
                val icon = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
                val headline = reader.readString(responseFields[2])!!
                val description = reader.readCustomType<String>(responseFields[3] as ResponseField.CustomTypeField)!!

                return Step(
                    __typename = __typename,
                    icon = icon,
                    headline = headline,
                    description = description
                )
            }
        }
    }

    /**
     * @param title Title of the instruction
     * @param description Description of the instruction
     */
    data class Instruction(
        val __typename: String,
        val title: String,
        val description: String,
        val steps: List<Step>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                writer.writeString(responseFields[1], title)
                writer.writeString(responseFields[2], description)
                // The steps are written in list order, one object per step, each through that
                // step's own marshaller. If the list passed in is null, no items are written.
                writer.writeList(responseFields[3], steps) { value: List<Step>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    value?.forEach { value: Step ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The steps entry is a plain list field; how each item is read is decided in read, not
             * here.
             */
            private val responseFields = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null),
                ResponseField.forString(
                    "title",
                    "title",
                    null,
                    false,
                    null),
                ResponseField.forString(
                    "description",
                    "description",
                    null,
                    false,
                    null),
                ResponseField.forList(
                    "steps",
                    "steps",
                    null,
                    false,
                    null)
            )

            fun read(reader: ResponseReader): Instruction {
                val __typename = reader.readString(responseFields[0])!!
                val title = reader.readString(responseFields[1])!!
                val description = reader.readString(responseFields[2])!!
                // Each list item is read as an object through Step.read, keeping server order. A
                // null list or any null item throws because of the two !! checks.
                val steps = reader.readList(responseFields[3]) { listItemReader -> listItemReader.readObject { reader -> Step.read(reader) } }!!.map { it!! }

                return Instruction(
                    __typename = __typename,
                    title = title,
                    description = description,
                    steps = steps
                )
            }
        }
    }

    data class Data(val instruction: Instruction) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(responseFields[0], instruction.marshaller())
            }
        }

        companion object {
            /**
             * The response key is "instruction" while the schema field is instructionFor, matching
             * the alias in the query document. The type argument is a variable reference resolved
             * from instructionType at request time.
             */
            private val responseFields = arrayOf(
                ResponseField.forObject(
                    "instruction",
                    "instructionFor",
                    mapOf(
                        "type" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "instructionType"
                            )
                        ), false, null)
            )

            fun read(reader: ResponseReader): Data {
                // The instruction object is required; a null instruction throws here rather than
                // producing Data.
                val instruction = reader.readObject(responseFields[0]) { reader -> Instruction.read(reader) }!!

                return Data(
                    instruction = instruction
                )
            }
        }
    }

    companion object QueryCompanion {
        private val operationName = object : OperationName {
            override fun name(): String {
                // Must match the operation name declared in QUERY_DOCUMENT.
                return "getInstruction"
            }
        }
        /**
         * Minified once when the companion is initialized. Each ${'$'} produces a literal dollar
         * sign, because a bare $ would start a Kotlin string template.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getInstruction(${'$'}instructionType: InstructionType!) {\n  instruction: instructionFor(type: ${'$'}instructionType) {\n    __typename\n    title\n    description\n    steps {\n      __typename\n      icon\n      headline\n      description\n    }\n  }\n}")
    }
}
