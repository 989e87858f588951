/*
 * Defines a GraphQL mutation for the Apollo client runtime that submits a garden solution survey
 * with a requested start time and a store id, and maps the reply into typed objects. The
 * constructor values feed the inner Variables class, which serializes them as typed GraphQL
 * variables whenever a request body is composed. QUERY_DOCUMENT declares those same variable
 * names. On the way back, parse hands the bytes to SimpleOperationResponseParser, which calls
 * responseFieldMapper and then Data.map, SendGardenSolutionRequest.map and Fragments.map in turn.
 * The marshaller methods run that path in reverse, writing the parsed tree back out in the same
 * field order.
 */
package app.belletor

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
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
import app.content.StatusInfo
import app.content.WidgetStatusInfo
import de.braletix.app.data.graphql.type.CustomScalar
import app.input2.GardenSolutionSurveyInput
import kotlin.jvm.Transient
import okio.ByteString

/**
 * The three constructor values are the only inputs to the request. startTimeIso is passed to the
 * server under the field argument name appointmentWish.
 */
class SendGardenSolutionRequestMutation(
        val startTimeIso: String,
        val survey: GardenSolutionSurveyInput,
        val storeId: String
) : Mutation<SendGardenSolutionRequestMutation.Data, SendGardenSolutionRequestMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Delegates to Apollo's SimpleOperationResponseParser, which reads the JSON response and uses
     * responseFieldMapper() to build Data. The given scalarTypeAdapters decide how custom scalars
     * are decoded.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendGardenSolutionRequestMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Writes the bytes into a fresh okio Buffer so that the byte-string overload reuses the stream
     * path above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendGardenSolutionRequestMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT instead of adapters supplied
     * by the caller.
     */
    override fun parse(source: BufferedSource): Response<SendGardenSolutionRequestMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendGardenSolutionRequestMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
     * minified document plus the variables rather than relying on OPERATION_ID.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The raw and wrapped data types are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data.map(it)
        }
    }

    /**
     * Lets the caller choose both flags. With autoPersistQueries true, Apollo's composer adds the
     * operation id as a persisted-query hash, and with withQueryDocument false it omits the
     * document text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = autoPersistQueries,
                    withQueryDocument = withQueryDocument,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    @Transient
    private val variables: Operation.Variables = Variables()

    override fun variables(): Operation.Variables = variables

    /**
     * Value equality over the three inputs only; variables is derived from them and is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGardenSolutionRequestMutation) return false

        if (startTimeIso != other.startTimeIso) return false
        if (survey != other.survey) return false
        if (storeId != other.storeId) return false

        return true
    }

    /**
     * Matches equals. With field hashes a, b and c, the result is (31*a + b)*31 + c, computed in
     * Int and allowed to overflow.
     */
    override fun hashCode(): Int {
        var result = startTimeIso.hashCode()
        result = 31 * result + survey.hashCode()
        result = 31 * result + storeId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendGardenSolutionRequestMutation(startTimeIso=$startTimeIso, survey=$survey, storeId=$storeId)"
    }

    /**
     * The keys here and in marshaller must match the $-variable names declared in QUERY_DOCUMENT,
     * not the argument names. startTimeIso is the variable name even though the field argument is
     * appointmentWish.
     */
    private inner class Variables : Operation.Variables() {
        /**
         * Returns raw values and keeps survey as the input object itself, whereas marshaller
         * serializes it.
         */
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["startTimeIso"] = startTimeIso
            result["survey"] = survey
            result["storeId"] = storeId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("startTimeIso", CustomScalar.DATETIME, startTimeIso)
                // survey is written as a nested JSON object by its own marshaller.
                writer.writeObject("survey", survey.marshaller())
                writer.writeCustom("storeId", CustomScalar.ID, storeId)
            }
        }
    }

    /**
     * Root of the response, holding the single mutation result field, which is required to be
     * non-null.
     */
    class Data(
            val sendGardenSolutionRequest: SendGardenSolutionRequest
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(fields[0], sendGardenSolutionRequest.marshaller())
            }
        }

        companion object {
            /**
             * In the arguments, each map of kind Variable tells Apollo to resolve that argument
             * from the named variable, which binds appointmentWish to startTimeIso. The false
             * marks the field as non-optional, and the null means it has no conditions.
             */
            private val fields = arrayOf(
                    ResponseField.forObject(
                            "sendGardenSolutionRequest",
                            "sendGardenSolutionRequest",
                            mapOf<String, Any>(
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
             * readObject hands a reader positioned on the result object to
             * SendGardenSolutionRequest.map. If that field is null or absent, !! throws
             * NullPointerException, so parsing fails instead of returning a Data.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                        sendGardenSolutionRequest = reader.readObject<SendGardenSolutionRequest>(fields[0]) { reader2 ->
                            SendGardenSolutionRequest.map(reader2)
                        }!!
                )
            }

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (sendGardenSolutionRequest != other.sendGardenSolutionRequest) return false

            return true
        }

        override fun hashCode(): Int {
            return sendGardenSolutionRequest.hashCode()
        }

        override fun toString(): String {
            return "Data(sendGardenSolutionRequest=$sendGardenSolutionRequest)"
        }
    }

    companion object {
        // Hash sent in place of the full document for persisted queries
        private const val OPERATION_ID: String = "e2e9bf717e6656672e0e93b8d4bcfccf1325f650b58763bc6a8c0dc56190b4c7"
        /**
         * trimIndent strips the shared leading indentation, and QueryDocumentMinifier then
         * collapses whitespace, so the minified text is what is sent. ${'$'} inserts a literal
         * dollar sign into the raw string. Every fragment reached from statusInfo and
         * widgetStatusInfo must be defined here, whether directly or through link, widget,
         * styledLink or trackingData, or the document is invalid GraphQL. Aliases such as
         * adviceWidgetState and landeVanState give each differently typed state field its own
         * response key.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
        mutation SendGardenSolutionRequest(${'$'}startTimeIso: DateTime!, ${'$'}survey: GardenSolutionSurveyInput!, ${'$'}storeId: ID!) {
          sendGardenSolutionRequest(appointmentWish: ${'$'}startTimeIso, survey: ${'$'}survey, storeId: ${'$'}storeId) {
            __typename
            ...statusInfo
            ...widgetStatusInfo
          }
        }
        fragment statusInfo on StatusInfo {
          __typename
          iconType
          title
          message
          primaryButton {
            __typename
            ...link
          }
          secondaryButton {
            __typename
            ...link
          }
        }
        fragment widgetStatusInfo on WidgetStatusInfo {
          __typename
          iconType
          title
          message
          widget {
            __typename
            ...widget
          }
          primaryButton {
            __typename
            ...styledLink
          }
        }
        fragment link on Link {
          __typename
          title
          url
        }
        fragment widget on Widget {
          __typename
          ...adviceWidget
          ...torviRixWidget
          ...landeVanWidget
        }
        fragment adviceWidget on AdviceWidget {
          __typename
          adviceWidgetState: state {
            __typename
            ...adviceMailStatusWidget
            ...adviceCallStatusWidget
            ...adviceRatingWidget
          }
        }
        fragment torviRixWidget on TorviRixWidget {
          __typename
          torviRixState: state {
            __typename
            ...torviRixWidgetData
          }
        }
        fragment landeVanWidget on LandeVanWidget {
          __typename
          landeVanState: state {
            __typename
            ...landeVanTodoWidget
          }
        }
        fragment adviceMailStatusWidget on AdviceMailStatusWidget {
          __typename
          id
          title
          description
          stateHeadline
          adviceMailState: state
          bottomText
          target
          trackingData {
            __typename
            ...trackingData
          }
        }
        fragment adviceCallStatusWidget on AdviceCallStatusWidget {
          __typename
          id
          title
          description
          stateHeadline
          adviceCallState: state
          bottomText
          target
          trackingData {
            __typename
            ...trackingData
          }
        }
        fragment adviceRatingWidget on AdviceRatingWidget {
          __typename
          id
          issueType
          issueId
          title
          bottomText
          trackingData {
            __typename
            ...trackingData
          }
        }
        fragment trackingData on TrackingData {
          __typename
          parameters {
            __typename
            key
            value
            type
          }
        }
        fragment torviRixWidgetData on TorviRixWidgetData {
          __typename
          status {
            __typename
            ...torviRixStatus
          }
          widgetTitle: title
          phase {
            __typename
            ...torviRixPhase
          }
          image
          link {
            __typename
            ...link
          }
          trackingData {
            __typename
            ...trackingData
          }
        }
        fragment torviRixStatus on TorviRixWidgetStatus {
          __typename
          ...torviRixPointStatus
          ...torviRixRewardsStatus
        }
        fragment torviRixPointStatus on TorviRixPointStatus {
          __typename
          isCollectionPhase
          subtitle
          totalPoints
        }
        fragment torviRixRewardsStatus on TorviRixRewardsStatus {
          __typename
          image
        }
        fragment torviRixPhase on TorviRixPhase {
          __typename
          phaseTitle: title
          progress
          description
        }
        fragment landeVanTodoWidget on LandeVanTodoWidget {
          __typename
          title
          description
          todos {
            __typename
            image
            title
          }
          bottomText
          target
          trackingData {
            __typename
            ...trackingData
          }
        }
        fragment styledLink on StyledLink {
          __typename
          style
          title
          url
          icon
        }
        """.trimIndent()
        )
        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SendGardenSolutionRequest"
        }
    }

    /**
     * Result object for sendGardenSolutionRequest: a __typename plus whichever of the two
     * fragments that type matched.
     */
    class SendGardenSolutionRequest(
            val typename: String,
            val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragments write their fields into the same
         * writer, so they are flattened into this object rather than nested.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * typename is required, and !! throws if it is missing. Fragments.map then reads from
             * the same reader, because the fragment fields are spread into this object in the
             * response JSON.
             */
            fun map(reader: ResponseReader): SendGardenSolutionRequest {
                return SendGardenSolutionRequest(
                        typename = reader.readString(fields[0])!!,
                        fragments = Fragments.map(reader)
                )
            }

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendGardenSolutionRequest) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "SendGardenSolutionRequest(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Holds the same object viewed through each fragment. readFragment returns null when
         * __typename fails the fragment's type condition, so a StatusInfo response leaves
         * widgetStatusInfo null, and the reverse holds too.
         */
        class Fragments(
                val statusInfo: StatusInfo?,
                val widgetStatusInfo: WidgetStatusInfo?
        ) {
            /**
             * The absent fragment yields a null marshaller, which contributes nothing, so only the
             * matched fragment's fields are written.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(statusInfo?.marshaller())
                    writer.writeFragment(widgetStatusInfo?.marshaller())
                }
            }

            companion object {
                /**
                 * Each entry carries a type condition on a single type name, and readFragment
                 * checks that name against the object's __typename.
                 */
                private val fields = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("StatusInfo")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("WidgetStatusInfo"))))
                )

                /**
                 * StatusInfo.parse and WidgetStatusInfo.read build the fragment models from the
                 * shared reader.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                            statusInfo = reader.readFragment<StatusInfo>(fields[0]) { reader2 ->
                                StatusInfo.parse(reader2)
                            },
                            widgetStatusInfo = reader.readFragment<WidgetStatusInfo>(fields[1]) { reader2 ->
                                WidgetStatusInfo.read(reader2)
                            }
                    )
                }

            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (statusInfo != other.statusInfo) return false
                if (widgetStatusInfo != other.widgetStatusInfo) return false

                return true
            }

            /**
             * Null fragments count as 0. With only widgetStatusInfo present and its hash h, the
             * result is 31*0 + h = h, and with both null it is 0.
             */
            override fun hashCode(): Int {
                var result = statusInfo?.hashCode() ?: 0
                result = 31 * result + (widgetStatusInfo?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Fragments(statusInfo=$statusInfo, widgetStatusInfo=$widgetStatusInfo)"
            }
        }
    }
}
