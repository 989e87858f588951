/*
 * Describes the CreateInquiryV3 GraphQL mutation for Apollo: it carries one input value, builds
 * the request body from the shared query document and variables, and maps the JSON reply back into
 * typed objects. On the request side, variables() supplies a marshaller that writes the input
 * under the name the document's $input variable uses. On the reply side, parse goes through
 * SimpleOperationResponseParser to responseFieldMapper, which builds Data; Data builds
 * CreateInquiry, which reads its fragments from the same reader. Each nested type keeps a private
 * responseFields array whose entries must stay in step with the aliases and type conditions in the
 * query document.
 */
package app.belletor

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.WidgetStatusInfo
import app.input2.InquiryInputV2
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
import okio.ByteString

/**
 * Equality, hashing and copy come only from input, because the variables object is declared in the
 * body and not in the constructor, so two mutations built from equal inputs compare equal.
 */
data class CreateInquiryV3Mutation(val input: InquiryInputV2) :
    Mutation<CreateInquiryV3Mutation.Data, CreateInquiryV3Mutation.Data, Operation.Variables> {

    // Built once per instance and excluded from serialization
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call, and its single key input matches the $input variable in
        // the query document.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf(
                "input" to input
            )
        }

        // Writes the input as a nested object through the input's own marshaller, so the request's
        // variables hold input as one JSON object.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeObject("input", input.marshaller())
            }
        }
    }

    /**
     * Hands the reply to the library parser, which reads the JSON with the mapper from
     * responseFieldMapper and applies the given scalar adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateInquiryV3Mutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateInquiryV3Mutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<CreateInquiryV3Mutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<CreateInquiryV3Mutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries false and withQueryDocument true, in the same order as the
     * three-flag overload below, so this body carries the full query text without the automatic
     * persisted-query flag.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = operationName

    /**
     * A fixed constant shared by every instance, and it does not vary with input.
     */
    override fun operationId(): String = "bef670a5580433ee0830aff1084c58d569e8e7aa1d2b08fb2671bc2cab4af1bb"

    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = queryDocument

    /**
     * Each mapper call wraps the reader in Data, whose invoke reads the createInquiry object and
     * throws if it is absent.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data(it)
        }
    }

    /**
     * Forwards both flags unchanged to the composer, while the shorter overloads above fix them to
     * false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data is both the raw and the wrapped type here, so the value passes through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        /**
         * Returns the same companion-held name object that name() gives every instance.
         */
        fun getOperationName(): OperationName = operationName

        /**
         * Minified once per class load and shared by every instance. The state fields are aliased
         * differently per widget type (adviceWidgetState, torviRixState, landeVanState)
         * because GraphQL does not allow merged fragments to share a response name with differing
         * types. Renaming an alias here also requires changing the matching response fields.
         */
        private val queryDocument = QueryDocumentMinifier.minify(
            """
            mutation CreateInquiryV3(${'$'}input: InquiryInputV2!) {
              createInquiry: createInquiryV3(inquiry: ${'$'}input) {
                __typename
                ...widgetStatusInfo
                ... on MissingPushTokenError {
                  __typename
                }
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
            fragment link on Link {
              __typename
              title
              url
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

        private val operationName = object : OperationName {
            override fun name(): String = "CreateInquiryV3"
        }
    }

    /**
     * Root of the reply; createInquiry is non-null, so a reply whose createInquiry is null cannot
     * be built.
     */
    data class Data(
        val createInquiry: CreateInquiry
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeObject(responseFields[0], createInquiry.marshaller())
            }
        }

        companion object {
            /**
             * The one field pairs the response name createInquiry with the field name
             * createInquiryV3, matching the alias in the document. It records that the inquiry
             * argument is the input variable and marks the field as non-optional.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "createInquiry", "createInquiryV3",
                    mapOf(
                        "inquiry" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "input"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! turns a missing or null createInquiry into a NullPointerException instead of
             * a Data with a null field.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                createInquiry = reader.readObject(responseFields[0]) { CreateInquiry.invoke(it) }!!
            )
        }
    }

    /**
     * One result of the mutation, in whatever concrete type the server chose: __typename names it,
     * fragments holds the WidgetStatusInfo view when that type matches, and
     * asMissingPushTokenError is set only for that error type.
     */
    data class CreateInquiry(
        val __typename: String,
        val fragments: Fragments,
        val asMissingPushTokenError: AsMissingPushTokenError?
    ) {
        /**
         * Writes the typename first, then lets the fragments marshaller write into the same
         * writer, and then writes the optional error fragment.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(responseFields[0], __typename)
                fragments.marshaller().marshal(it)
                it.writeFragment(asMissingPushTokenError?.marshaller())
            }
        }

        data class Fragments(
            val widgetStatusInfo: WidgetStatusInfo?
        ) {
            /**
             * Writes the WidgetStatusInfo fragment through its own marshaller, passing null when
             * the reply was not of that type.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    it.writeFragment(widgetStatusInfo?.marshaller())
                }
            }

            companion object {
                /**
                 * The type condition limits reading to replies whose __typename is
                 * WidgetStatusInfo.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("WidgetStatusInfo")))
                    )
                )

                /**
                 * For example, a reply {__typename: MissingPushTokenError} fails the condition, so
                 * widgetStatusInfo is null and only the sibling asMissingPushTokenError gets a
                 * value.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    widgetStatusInfo = reader.readFragment(responseFields[0]) { WidgetStatusInfo.read(it) }
                )
            }
        }

        companion object {
            /**
             * Entries are read by position: index 0 supplies __typename and index 2 the
             * MissingPushTokenError fragment, so reordering this array changes what invoke reads.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("MissingPushTokenError")))
                )
            )

            /**
             * Reads all three parts from the same reader in order; a missing __typename throws
             * through !!, while either fragment may come back null. Tracing {__typename:
             * WidgetStatusInfo, title: ...} gives a filled widgetStatusInfo and a null
             * asMissingPushTokenError.
             */
            operator fun invoke(reader: ResponseReader): CreateInquiry = CreateInquiry(
                __typename = reader.readString(responseFields[0])!!,
                fragments = Fragments.invoke(reader),
                asMissingPushTokenError = reader.readFragment(responseFields[2]) { AsMissingPushTokenError(it) }
            )
        }
    }

    /**
     * Carries only the typename, because the query selects no other field on
     * MissingPushTokenError; its presence alone tells callers which branch the server returned.
     */
    data class AsMissingPushTokenError(
        val __typename: String = "MissingPushTokenError"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(responseFields[0], __typename)
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the typename again from the reply, and !! throws if it is absent, so the
             * default value applies only when the class is built directly.
             */
            operator fun invoke(reader: ResponseReader): AsMissingPushTokenError = AsMissingPushTokenError(
                __typename = reader.readString(responseFields[0])!!
            )
        }
    }
}
