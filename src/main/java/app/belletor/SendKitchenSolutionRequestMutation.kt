/*
 * Defines a GraphQL mutation that sends a kitchen solution request, built from a start time, a
 * survey input and a store id. To build a request, the variables object writes those three values
 * into the request body, and composeRequestBody adds the minified query document, the fixed
 * operation id, or both. To read a response, parse hands the bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data then builds
 * SendKitchenSolutionRequest, and that builds Fragments. The marshaller methods walk the same tree
 * in the other direction to write a parsed result back out.
 */
package app.belletor

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.StatusInfo
import app.content.WidgetStatusInfo
import app.input2.KitchenSolutionSurveyInput
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
 * Being a data class, two instances are equal, and hash alike, exactly when all three constructor
 * values match, so equal requests compare equal.
 */
data class SendKitchenSolutionRequestMutation(
    val startTimeIso: String,
    val survey: KitchenSolutionSurveyInput,
    val storeId: String
) : Mutation<SendKitchenSolutionRequestMutation.Data, SendKitchenSolutionRequestMutation.Data, Operation.Variables> {
    /**
     * Marked transient so the field is skipped by Java serialization. Its values are always taken
     * from the three constructor properties when asked for.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $-prefixed variable names declared in QUERY_DOCUMENT. A renamed
        // key would no longer line up with the mutation's parameters.
        override fun valueMap(): Map<String, Any> = mapOf(
            "startTimeIso" to startTimeIso,
            "survey" to survey,
            "storeId" to storeId
        )

        // Each ID or DateTime value is written through writeCustom with its schema scalar type.
        // startTimeIso is a plain String here, so its encoding depends on whichever adapter the
        // supplied ScalarTypeAdapters holds for CustomScalar.DATETIME. The survey is written
        // through its own marshaller as a nested object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            // startTimeIso is DateTime
            writer.writeCustom("startTimeIso", CustomScalar.DATETIME, startTimeIso)

            // survey is KitchenSolutionSurveyInput
            writer.writeObject("survey", survey.marshaller())

            // storeId is ID
            writer.writeCustom("storeId", CustomScalar.ID, storeId)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Passes both flags through unchanged. With autoPersistQueries the composer can send the
     * operationId from below in place of, or next to, the document, as withQueryDocument selects.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * A fixed identifier that is not computed from QUERY_DOCUMENT. Editing the document therefore
     * leaves this value as it is.
     */
    override fun operationId(): String = "43f272e6cb970e0584399b9145c82bea018a90e6c99ab15741307aa458258120"
    /**
     * The operation's data type and its wrapped type are both Data, so wrapping returns the same
     * object unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    /**
     * Every other parse overload ends up here. The parser drives responseFieldMapper, and through
     * it Data.invoke, over the JSON in the source.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendKitchenSolutionRequestMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the ByteString into a fresh okio Buffer, so it can be read as a BufferedSource by the
     * overload above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendKitchenSolutionRequestMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Uses the default scalar adapters. Custom DATETIME or ID handling registered elsewhere is
     * therefore not applied on this path.
     */
    override fun parse(source: BufferedSource): Response<SendKitchenSolutionRequestMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendKitchenSolutionRequestMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so this body always carries
     * the full minified document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME
    /**
     * Entry point for response parsing. It hands the root reader to Data.invoke, which reads the
     * single top-level field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * Holds the object returned by the mutation: its concrete __typename and whichever fragment
     * views matched that type.
     */
    data class SendKitchenSolutionRequest(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets Fragments write its fields into the same writer.
         * Fragment fields therefore sit beside __typename rather than under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SendKitchenSolutionRequest.__typename)
            this@SendKitchenSolutionRequest.fragments.marshaller().marshal(writer)
        }

        /**
         * Both properties are nullable. Each one is filled only when the object's __typename
         * satisfies that fragment's type condition, so a StatusInfo result leaves widgetStatusInfo
         * null.
         */
        data class Fragments(
            val statusInfo: StatusInfo?,
            val widgetStatusInfo: WidgetStatusInfo?
        ) {
            /**
             * The ?. passes null for a fragment that was not read. A result that matched only one
             * type thus hands the writer just that one marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.statusInfo?.marshaller())
                writer.writeFragment(this@Fragments.widgetStatusInfo?.marshaller())
            }

            companion object {
                /**
                 * Both entries carry the name __typename and differ only in their type condition.
                 * invoke reads index 0 as StatusInfo and index 1 as WidgetStatusInfo, so
                 * reordering them would swap which parser runs.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("StatusInfo")))
                    ),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("WidgetStatusInfo")))
                    )
                )

                /**
                 * Reads both fragments from the same reader as the enclosing object, not from a
                 * child reader. Fragment fields live at the same level as __typename.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    statusInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        StatusInfo.parse(reader)
                    },
                    widgetStatusInfo = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                        WidgetStatusInfo.read(reader)
                    }
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Only index 0 is read. Because of the !!, a missing or null __typename throws
             * NullPointerException instead of producing a result. Fragments.invoke then reads the
             * same reader again for the fragment fields.
             */
            operator fun invoke(reader: ResponseReader) = SendKitchenSolutionRequest(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(
                     reader
                )
            )
        }
    }

    /**
     * Root of the response tree. It holds the one non-null mutation result.
     */
    data class Data(val sendKitchenSolutionRequest: SendKitchenSolutionRequest) : Operation.Data {
        /**
         * Writes the result under the response name sendKitchenSolutionRequest, the same key
         * invoke reads it from.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.sendKitchenSolutionRequest.marshaller())
        }

        companion object {
            /**
             * The arguments map binds the field's argument appointmentWish to the variable
             * startTimeIso, matching the query text. The false marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "sendKitchenSolutionRequest",
                    "sendKitchenSolutionRequest",
                    mapOf(
                        "appointmentWish" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "startTimeIso"
                        ),
                        "survey" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "survey"
                        ),
                        "storeId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "storeId"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! makes a null or absent sendKitchenSolutionRequest throw NullPointerException.
             * A server result without that object therefore never yields a Data.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                sendKitchenSolutionRequest = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    SendKitchenSolutionRequest.invoke(reader)
                }!!
            )
        }
    }

    companion object {
        /**
         * Each ${'$'} yields a literal dollar sign, which keeps the raw string from reading
         * $startTimeIso as Kotlin interpolation. trimMargin strips everything up to each | margin,
         * and the minifier then shrinks whitespace once, when the companion is first initialized.
         * The document holds the mutation plus every fragment it reaches, directly or nested.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          |mutation SendKitchenSolutionRequest(${'$'}startTimeIso: DateTime!, ${'$'}survey: KitchenSolutionSurveyInput!, ${'$'}storeId: ID!) {
          |  sendKitchenSolutionRequest(appointmentWish: ${'$'}startTimeIso, survey: ${'$'}survey, storeId: ${'$'}storeId) {
          |    __typename
          |    ...statusInfo
          |    ...widgetStatusInfo
          |  }
          |}
          |fragment statusInfo on StatusInfo {
          |  __typename
          |  iconType
          |  title
          |  message
          |  primaryButton {
          |    __typename
          |    ...link
          |  }
          |  secondaryButton {
          |    __typename
          |    ...link
          |  }
          |}
          |fragment widgetStatusInfo on WidgetStatusInfo {
          |  __typename
          |  iconType
          |  title
          |  message
          |  widget {
          |    __typename
          |    ...widget
          |  }
          |  primaryButton {
          |    __typename
          |    ...styledLink
          |  }
          |}
          |fragment link on Link {
          |  __typename
          |  title
          |  url
          |}
          |fragment widget on Widget {
          |  __typename
          |  ...adviceWidget
          |  ...torviRixWidget
          |  ...landeVanWidget
          |}
          |fragment adviceWidget on AdviceWidget {
          |  __typename
          |  adviceWidgetState: state {
          |    __typename
          |    ...adviceMailStatusWidget
          |    ...adviceCallStatusWidget
          |    ...adviceRatingWidget
          |  }
          |}
          |fragment torviRixWidget on TorviRixWidget {
          |  __typename
          |  torviRixState: state {
          |    __typename
          |    ...torviRixWidgetData
          |  }
          |}
          |fragment landeVanWidget on LandeVanWidget {
          |  __typename
          |  landeVanState: state {
          |    __typename
          |    ...landeVanTodoWidget
          |  }
          |}
          |fragment adviceMailStatusWidget on AdviceMailStatusWidget {
          |  __typename
          |  id
          |  title
          |  description
          |  stateHeadline
          |  adviceMailState: state
          |  bottomText
          |  target
          |  trackingData {
          |    __typename
          |    ...trackingData
          |  }
          |}
          |fragment adviceCallStatusWidget on AdviceCallStatusWidget {
          |  __typename
          |  id
          |  title
          |  description
          |  stateHeadline
          |  adviceCallState: state
          |  bottomText
          |  target
          |  trackingData {
          |    __typename
          |    ...trackingData
          |  }
          |}
          |fragment adviceRatingWidget on AdviceRatingWidget {
          |  __typename
          |  id
          |  issueType
          |  issueId
          |  title
          |  bottomText
          |  trackingData {
          |    __typename
          |    ...trackingData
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
          |fragment torviRixWidgetData on TorviRixWidgetData {
          |  __typename
          |  status {
          |    __typename
          |    ...torviRixStatus
          |  }
          |  widgetTitle: title
          |  phase {
          |    __typename
          |    ...torviRixPhase
          |  }
          |  image
          |  link {
          |    __typename
          |    ...link
          |  }
          |  trackingData {
          |    __typename
          |    ...trackingData
          |  }
          |}
          |fragment torviRixStatus on TorviRixWidgetStatus {
          |  __typename
          |  ...torviRixPointStatus
          |  ...torviRixRewardsStatus
          |}
          |fragment torviRixPointStatus on TorviRixPointStatus {
          |  __typename
          |  isCollectionPhase
          |  subtitle
          |  totalPoints
          |}
          |fragment torviRixRewardsStatus on TorviRixRewardsStatus {
          |  __typename
          |  image
          |}
          |fragment torviRixPhase on TorviRixPhase {
          |  __typename
          |  phaseTitle: title
          |  progress
          |  description
          |}
          |fragment landeVanTodoWidget on LandeVanTodoWidget {
          |  __typename
          |  title
          |  description
          |  todos {
          |    __typename
          |    image
          |    title
          |  }
          |  bottomText
          |  target
          |  trackingData {
          |    __typename
          |    ...trackingData
          |  }
          |}
          |fragment styledLink on StyledLink {
          |  __typename
          |  style
          |  title
          |  url
          |  icon
          |}
        """.trimMargin()
        )
        /**
         * The returned name equals the mutation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SendKitchenSolutionRequest"
        }
    }
}
