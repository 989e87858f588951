/*
 * Sends a GraphQL mutation that submits a bath-solution survey together with a start time and a
 * store id, and turns the server's reply into typed Kotlin objects. The outer class holds the
 * three variables. It exposes them to Apollo through a Variables object and builds the request
 * body from the minified query document in the companion. On the way back, every parse overload
 * ends in SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data reads
 * the required sendBathSolutionRequest object, which reads its __typename and then tries each of
 * the two fragments against that type. The marshallers write the same tree back out, using the
 * same field descriptors in the same order.
 */
package app.belletor

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.StatusInfo
import app.content.WidgetStatusInfo
import app.input2.BathSolutionSurveyInput
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Instances are compared and hashed by the three constructor values alone. Data appears as both
 * the response and wrapped type parameter, which is why wrapData can hand its argument straight
 * back.
 */
class SendBathSolutionRequestMutation(
  val startTimeIso: String,
  val survey: BathSolutionSurveyInput,
  val storeId: String
) : Mutation<SendBathSolutionRequestMutation.Data, SendBathSolutionRequestMutation.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call returns a fresh map. Its keys are exactly the $-variable names declared in
    // QUERY_DOCUMENT, and survey is stored as the input object itself, not flattened into a map.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["startTimeIso"] = startTimeIso
      result["survey"] = survey
      result["storeId"] = storeId
      return result
    }

    // The two strings are written as custom scalars, DATETIME and ID, so the adapter registered
    // for each type in the ScalarTypeAdapters in use decides how it is encoded. The survey is
    // written through its own marshaller as a nested object.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
      writer.writeCustom("startTimeIso", CustomScalar.DATETIME, startTimeIso)
      writer.writeObject("survey", survey.marshaller())
      writer.writeCustom("storeId", CustomScalar.ID, storeId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parse overloads funnel into this one. A ByteString is first copied into an okio Buffer,
   * and the overloads without adapters pass ScalarTypeAdapters.DEFAULT, so any custom adapters
   * apply only when given explicitly.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendBathSolutionRequestMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendBathSolutionRequestMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendBathSolutionRequestMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendBathSolutionRequestMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passing autoPersistQueries=false and withQueryDocument=true means this overload sends the full
   * query text rather than relying on OPERATION_ID alone.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * Data(it) resolves to DataCompanion.invoke, which is where reading of the response tree begins.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun variables(): Operation.Variables = variables

  /**
   * This overload lets the caller choose both persisted-query flags; the other two
   * composeRequestBody overloads are fixed shortcuts into the same composer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Comparing survey relies on BathSolutionSurveyInput's own equals, so two mutations with equal
   * strings but separate survey instances match only if that class compares by value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SendBathSolutionRequestMutation) return false

    if (startTimeIso != other.startTimeIso) return false
    if (survey != other.survey) return false
    if (storeId != other.storeId) return false

    return true
  }

  /**
   * The hash folds the three values in constructor order, giving 961·h(startTimeIso) +
   * 31·h(survey) + h(storeId) with Int wrap-around. For example, hashes 1, 2 and 3 give 961 + 62 +
   * 3 = 1026.
   */
  override fun hashCode(): Int =
    31 * (31 * (startTimeIso.hashCode()) +
        survey.hashCode()) +
        storeId.hashCode()

  override fun toString(): String =
    "SendBathSolutionRequestMutation(startTimeIso=$startTimeIso, survey=$survey, storeId=$storeId)"

  /**
   * Wraps the single root field of the mutation result. It is non-null because the reader below
   * rejects a missing value.
   */
  class Data(val sendBathSolutionRequest: SendBathSolutionRequest) : Operation.Data {
    /**
     * Writes the root object with the same descriptor the reader uses, so written output has the
     * same shape as parsed input.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      val responseWriter = it
      responseWriter.writeObject(Data.RESPONSE_FIELDS[0], sendBathSolutionRequest.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (sendBathSolutionRequest != other.sendBathSolutionRequest) return false

      return true
    }

    override fun hashCode(): Int = sendBathSolutionRequest.hashCode()

    override fun toString(): String = "Data(sendBathSolutionRequest=$sendBathSolutionRequest)"

    companion object DataCompanion {
      /**
       * The argument map binds the server argument appointmentWish to the variable startTimeIso,
       * matching the call in QUERY_DOCUMENT. The survey and storeId arguments keep their own
       * names. The false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("sendBathSolutionRequest", "sendBathSolutionRequest", mapOf<String, Any>(
              "appointmentWish" to mapOf<String, Any>("kind" to "Variable", "variableName" to "startTimeIso"),
              "survey" to mapOf<String, Any>("kind" to "Variable", "variableName" to "survey"),
              "storeId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "storeId")
          ), false, null)
      )

      /**
       * readObject hands a nested reader to the lambda for the object's own fields. The !! throws
       * a NullPointerException if the response holds null or nothing under
       * sendBathSolutionRequest.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val sendBathSolutionRequest = reader.readObject<SendBathSolutionRequest>(Data.RESPONSE_FIELDS[0]) { reader: ResponseReader ->
              SendBathSolutionRequest(reader)
            }!!
        return Data(sendBathSolutionRequest)
      }
    }
  }

  /**
   * Holds the result object's concrete GraphQL type name plus whichever fragments matched it.
   */
  class SendBathSolutionRequest(val __typename: String, val fragments: Fragments) {
    /**
     * The fragments are marshalled into the same writer after __typename, so their fields land at
     * the same level of the object rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      val responseWriter = it
      responseWriter.writeString(SendBathSolutionRequest.RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(responseWriter)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendBathSolutionRequest) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    /**
     * This is 31·h(__typename) + h(fragments). For example, hashes 2 and 5 give 67.
     */
    override fun hashCode(): Int = 31 *
        (__typename.hashCode()) +
        fragments.hashCode()

    override fun toString(): String = "SendBathSolutionRequest(__typename=${__typename}, fragments=$fragments)"

    companion object SendBathSolutionRequestCompanion {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, and the !! throws if it is absent. The fragments are then read
       * from the same reader, so their type conditions are checked against this same object.
       */
      operator fun invoke(reader: ResponseReader): SendBathSolutionRequest {
        val __typename = reader.readString(SendBathSolutionRequest.RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return SendBathSolutionRequest(__typename, fragments)
      }
    }

    /**
     * Each fragment is meant to be non-null only when the object's __typename satisfies that
     * fragment's type condition. When the type matches neither StatusInfo nor WidgetStatusInfo,
     * both may be null.
     */
    class Fragments(val statusInfo: StatusInfo?, val widgetStatusInfo: WidgetStatusInfo?) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        val responseWriter = it
        // A fragment that was not read reaches writeFragment as a null marshaller through the safe
        // call.
        responseWriter.writeFragment(statusInfo?.marshaller())
        responseWriter.writeFragment(widgetStatusInfo?.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (statusInfo != other.statusInfo) return false
        if (widgetStatusInfo != other.widgetStatusInfo) return false

        return true
      }

      /**
       * A null fragment counts as 0. For example, with only widgetStatusInfo present and hashing
       * to 7, the result is 31·0 + 7 = 7.
       */
      override fun hashCode(): Int = 31 *
          (statusInfo?.hashCode() ?: 0) +
          (widgetStatusInfo?.hashCode() ?: 0)

      override fun toString(): String = "Fragments(statusInfo=$statusInfo, widgetStatusInfo=$widgetStatusInfo)"

      companion object FragmentsCompanion {
        /**
         * Both descriptors are keyed on __typename and differ only in their type condition. Index
         * 0 is for StatusInfo and index 1 for WidgetStatusInfo, and the reads below depend on that
         * order.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("StatusInfo"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("WidgetStatusInfo"))
            ))
        )

        /**
         * The two fragment types are built through their own companion factories, StatusInfo.parse
         * and WidgetStatusInfo.read. Each receives a reader positioned on the same result object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val statusInfo = reader.readFragment<StatusInfo>(Fragments.RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                StatusInfo.parse(reader)
              }
          val widgetStatusInfo = reader.readFragment<WidgetStatusInfo>(Fragments.RESPONSE_FIELDS[1]) { reader: ResponseReader ->
                WidgetStatusInfo.read(reader)
              }
          return Fragments(statusInfo, widgetStatusInfo)
        }
      }
    }
  }

  companion object {
    /**
     * A fixed constant returned by operationId(). It is not derived from QUERY_DOCUMENT at
     * runtime, so editing the document text leaves it unchanged.
     */
    const val OPERATION_ID: String = "8ab136ad5f4d5d46326ef341710e829cfc6f385de36dff146486447ce2711682"

    /**
     * Minified once, when the companion is initialized. The \$ escapes stop Kotlin string
     * templates, so the GraphQL variables stay literal. The declared types DateTime!,
     * BathSolutionSurveyInput! and ID! line up with the custom scalars written in the variables
     * marshaller. Aliases such as adviceWidgetState: state let one server field name appear under
     * distinct keys with different selections. Only the top-level field and the two fragment
     * classes are modelled in this class.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SendBathSolutionRequest(\$startTimeIso: DateTime!, \$survey: BathSolutionSurveyInput!, \$storeId: ID!) {\n" +
        "  sendBathSolutionRequest(appointmentWish: \$startTimeIso, survey: \$survey, storeId: \$storeId) {\n" +
        "    __typename\n" +
        "    ...statusInfo\n" +
        "    ...widgetStatusInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment statusInfo on StatusInfo {\n" +
        "  __typename\n" +
        "  iconType\n" +
        "  title\n" +
        "  message\n" +
        "  primaryButton {\n" +
        "    __typename\n" +
        "    ...link\n" +
        "  }\n" +
        "  secondaryButton {\n" +
        "    __typename\n" +
        "    ...link\n" +
        "  }\n" +
        "}\n" +
        "fragment widgetStatusInfo on WidgetStatusInfo {\n" +
        "  __typename\n" +
        "  iconType\n" +
        "  title\n" +
        "  message\n" +
        "  widget {\n" +
        "    __typename\n" +
        "    ...widget\n" +
        "  }\n" +
        "  primaryButton {\n" +
        "    __typename\n" +
        "    ...styledLink\n" +
        "  }\n" +
        "}\n" +
        "fragment link on Link {\n" +
        "  __typename\n" +
        "  title\n" +
        "  url\n" +
        "}\n" +
        "fragment widget on Widget {\n" +
        "  __typename\n" +
        "  ...adviceWidget\n" +
        "  ...torviRixWidget\n" +
        "  ...landeVanWidget\n" +
        "}\n" +
        "fragment adviceWidget on AdviceWidget {\n" +
        "  __typename\n" +
        "  adviceWidgetState: state {\n" +
        "    __typename\n" +
        "    ...adviceMailStatusWidget\n" +
        "    ...adviceCallStatusWidget\n" +
        "    ...adviceRatingWidget\n" +
        "  }\n" +
        "}\n" +
        "fragment torviRixWidget on TorviRixWidget {\n" +
        "  __typename\n" +
        "  torviRixState: state {\n" +
        "    __typename\n" +
        "    ...torviRixWidgetData\n" +
        "  }\n" +
        "}\n" +
        "fragment landeVanWidget on LandeVanWidget {\n" +
        "  __typename\n" +
        "  landeVanState: state {\n" +
        "    __typename\n" +
        "    ...landeVanTodoWidget\n" +
        "  }\n" +
        "}\n" +
        "fragment adviceMailStatusWidget on AdviceMailStatusWidget {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  description\n" +
        "  stateHeadline\n" +
        "  adviceMailState: state\n" +
        "  bottomText\n" +
        "  target\n" +
        "  trackingData {\n" +
        "    __typename\n" +
        "    ...trackingData\n" +
        "  }\n" +
        "}\n" +
        "fragment adviceCallStatusWidget on AdviceCallStatusWidget {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  description\n" +
        "  stateHeadline\n" +
        "  adviceCallState: state\n" +
        "  bottomText\n" +
        "  target\n" +
        "  trackingData {\n" +
        "    __typename\n" +
        "    ...trackingData\n" +
        "  }\n" +
        "}\n" +
        "fragment adviceRatingWidget on AdviceRatingWidget {\n" +
        "  __typename\n" +
        "  id\n" +
        "  issueType\n" +
        "  issueId\n" +
        "  title\n" +
        "  bottomText\n" +
        "  trackingData {\n" +
        "    __typename\n" +
        "    ...trackingData\n" +
        "  }\n" +
        "}\n" +
        "fragment trackingData on TrackingData {\n" +
        "  __typename\n" +
        "  parameters {\n" +
        "    __typename\n" +
        "    key\n" +
        "    value\n" +
        "    type\n" +
        "  }\n" +
        "}\n" +
        "fragment torviRixWidgetData on TorviRixWidgetData {\n" +
        "  __typename\n" +
        "  status {\n" +
        "    __typename\n" +
        "    ...torviRixStatus\n" +
        "  }\n" +
        "  widgetTitle: title\n" +
        "  phase {\n" +
        "    __typename\n" +
        "    ...torviRixPhase\n" +
        "  }\n" +
        "  image\n" +
        "  link {\n" +
        "    __typename\n" +
        "    ...link\n" +
        "  }\n" +
        "  trackingData {\n" +
        "    __typename\n" +
        "    ...trackingData\n" +
        "  }\n" +
        "}\n" +
        "fragment torviRixStatus on TorviRixWidgetStatus {\n" +
        "  __typename\n" +
        "  ...torviRixPointStatus\n" +
        "  ...torviRixRewardsStatus\n" +
        "}\n" +
        "fragment torviRixPointStatus on TorviRixPointStatus {\n" +
        "  __typename\n" +
        "  isCollectionPhase\n" +
        "  subtitle\n" +
        "  totalPoints\n" +
        "}\n" +
        "fragment torviRixRewardsStatus on TorviRixRewardsStatus {\n" +
        "  __typename\n" +
        "  image\n" +
        "}\n" +
        "fragment torviRixPhase on TorviRixPhase {\n" +
        "  __typename\n" +
        "  phaseTitle: title\n" +
        "  progress\n" +
        "  description\n" +
        "}\n" +
        "fragment landeVanTodoWidget on LandeVanTodoWidget {\n" +
        "  __typename\n" +
        "  title\n" +
        "  description\n" +
        "  todos {\n" +
        "    __typename\n" +
        "    image\n" +
        "    title\n" +
        "  }\n" +
        "  bottomText\n" +
        "  target\n" +
        "  trackingData {\n" +
        "    __typename\n" +
        "    ...trackingData\n" +
        "  }\n" +
        "}\n" +
        "fragment styledLink on StyledLink {\n" +
        "  __typename\n" +
        "  style\n" +
        "  title\n" +
        "  url\n" +
        "  icon\n" +
        "}")

    /**
     * Returns the same name used after the mutation keyword in QUERY_DOCUMENT, so name() and the
     * document agree.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendBathSolutionRequest"
    }
  }
}
