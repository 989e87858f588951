/*
 * Sends one GraphQL query for an app's settings, built from app id, version name, version code and
 * country code, and turns the JSON reply into a tree of immutable data classes rooted at
 * Data.settings. Requests are built from the minified queryText plus a variables object that
 * writes the four constructor properties, and the composing and parsing are handed to Apollo's
 * OperationRequestBodyComposer and SimpleOperationResponseParser. On the reply path the parser
 * calls responseFieldMapper, which calls Data(reader); that walks down through each nested type's
 * companion invoke. Each nested type keeps a private FIELDS array, an invoke that reads by index
 * and a marshaller that writes by the same index, so these three must change together. Required
 * fields are forced with !!, so a missing or null required value makes parsing throw instead of
 * producing partial data.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.ConsentAndOptInsFields
import app.content.HtmlFoldout
import app.content.StatusInfo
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
import de.braletix.app.data.graphql.type.ChannelType
import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.RoomType
import okio.ByteString

/**
 * Queries the app settings for the current specific app configuration
 */
data class GetSettingsQuery(
  val appId: String,
  val versionName: String,
  val versionCode: String,
  val countryCode: CountryCode
) : Query<GetSettingsQuery.Data, GetSettingsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call. countryCode goes in as the CountryCode value itself, while
    // marshaller below writes only its rawValue string.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("appId", appId)
      put("versionName", versionName)
      put("versionCode", versionCode)
      put("countryCode", countryCode)
    }

    // Writes the request's variables JSON. The keys must match the $appId, $versionName,
    // $versionCode and $countryCode declarations in queryText. countryCode is sent as its rawValue
    // because the JSON writer only takes a string here.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("appId", this@GetSettingsQuery.appId)
      writer.writeString("versionName", this@GetSettingsQuery.versionName)
      writer.writeString("versionCode", this@GetSettingsQuery.versionCode)
      writer.writeString("countryCode", this@GetSettingsQuery.countryCode.rawValue)
    }
  }

  /**
   * A fixed literal returned as is. It is not computed from queryText, so editing the query text
   * leaves this value unchanged.
   */
  override fun operationId(): String =
      "00aeea64a61bb6b7760f3934a3fdbe922ed5bccb534019143c9bab0501464250"

  /**
   * Hands the whole body composition to OperationRequestBodyComposer, passing this operation and
   * the caller's flags unchanged; the composer reads the document, variables and id through the
   * overrides in this class.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Returns the text minified once in the companion object, not a fresh minification per request.
   */
  override fun queryDocument(): String = queryText

  /**
   * Always returns the same instance built at construction time.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for parsing: the response parser hands in the reader for the root data object, and
   * Data's companion invoke reads the settings field from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  /**
   * Data is both the raw operation data and the wrapped result type of this Query, so no wrapping
   * is needed and null passes through as null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All parse overloads end here; SimpleOperationResponseParser reads the JSON from the source and
   * uses responseFieldMapper to build Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetSettingsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload above can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetSettingsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Uses ScalarTypeAdapters.DEFAULT for the custom scalars (URL, HTMLTEXT, ID) that the nested
   * types read as String.
   */
  override fun parse(source: BufferedSource): Response<GetSettingsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetSettingsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Fixed flags: autoPersistQueries false and withQueryDocument true, so this overload always
   * sends the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Same as the overload above with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the companion's shared object whose name is "GetSettings".
   */
  override fun name(): OperationName = operationName

  /**
   * Mirrors the settings selection in queryText. All eleven properties are non-null, so invoke
   * throws if any of them is absent or null in the reply.
   */
  data class Settings(
    val __typename: String,
    /**
     * enabled Features
     */
    val features: Features,
    /**
     * legal content associated data for the application
     */
    val legalContent: LegalContent,
    /**
     * instore locator configuration
     */
    val mineVik: MineVik,
    /**
     * allowed url patterns for domains
     */
    val allowedUrlPatterns: AllowedUrlPatterns,
    /**
     * flag that indicates that the deep link type `recent` is supported
     */
    val supportsRecentDeepLinks: Boolean,
    /**
     * target for updates
     */
    val updateTarget: String,
    /**
     * Inquiry configuration
     */
    val inquiry: Inquiry,
    val zipCodeBlocklist: List<String>,
    /**
     * adviceGateway content
     */
    val adviceGateway: AdviceGateway,
    /**
     * solutionGateway content
     */
    val solutionGateway: SolutionGateway
  ) {
    /**
     * Writes the object back in the response shape, with each nested object going through its own
     * marshaller. The indices must stay aligned with FIELDS and with the reads in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Settings.__typename)
      writer.writeObject(FIELDS[1], this@Settings.features.marshaller())
      writer.writeObject(FIELDS[2], this@Settings.legalContent.marshaller())
      writer.writeObject(FIELDS[3], this@Settings.mineVik.marshaller())
      writer.writeObject(FIELDS[4], this@Settings.allowedUrlPatterns.marshaller())
      writer.writeBoolean(FIELDS[5], this@Settings.supportsRecentDeepLinks)
      // updateTarget is declared as a URL custom scalar, so the field must be cast to
      // CustomTypeField; if FIELDS[6] were changed to another kind, this cast would throw
      // ClassCastException.
      writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, this@Settings.updateTarget)
      writer.writeObject(FIELDS[7], this@Settings.inquiry.marshaller())
      // The list callback gets a nullable value, hence the safe call; each entry is written as a
      // plain string in list order.
      writer.writeList(FIELDS[8], this@Settings.zipCodeBlocklist) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item) }
      }
      writer.writeObject(FIELDS[9], this@Settings.adviceGateway.marshaller())
      writer.writeObject(FIELDS[10], this@Settings.solutionGateway.marshaller())
    }

    companion object {
      /**
       * Each entry gives response name, field name, arguments (none here), optional flag (false
       * for all eleven) and conditions. Array position is the index used by both invoke and
       * marshaller.
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("features", "features", null,
          false, null), ResponseField.forObject("legalContent", "legalContent", null, false, null),
          ResponseField.forObject("mineVik", "mineVik", null, false, null),
          ResponseField.forObject("allowedUrlPatterns", "allowedUrlPatterns", null, false, null),
          ResponseField.forBoolean("supportsRecentDeepLinks", "supportsRecentDeepLinks", null, false,
          null), ResponseField.forCustomType("updateTarget", "updateTarget", null, false,
          CustomScalar.URL, null), ResponseField.forObject("inquiry", "inquiry", null, false,
          null), ResponseField.forList("zipCodeBlocklist", "zipCodeBlocklist", null, false, null),
          ResponseField.forObject("adviceGateway", "adviceGateway", null, false, null),
          ResponseField.forObject("solutionGateway", "solutionGateway", null, false, null))

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object, not a direct
       * call.
       */
      fun mapper(): ResponseFieldMapper<Settings> = ResponseFieldMapper.invoke { reader ->
        Settings(reader)
      }

      /**
       * Reads fields in FIELDS order and builds nested objects through their own companion invoke.
       * Each !! turns a null into an exception, so one missing required field fails the whole
       * parse.
       */
      operator fun invoke(reader: ResponseReader): Settings {
        val __typename = reader.readString(FIELDS[0])!!
        val features = reader.readObject<Features>(FIELDS[1]) { reader ->
          Features(reader)
        }!!
        val legalContent = reader.readObject<LegalContent>(FIELDS[2]) { reader ->
          LegalContent(reader)
        }!!
        val mineVik = reader.readObject<MineVik>(FIELDS[3]) { reader ->
          MineVik(reader)
        }!!
        val allowedUrlPatterns = reader.readObject<AllowedUrlPatterns>(FIELDS[4]) { reader ->
          AllowedUrlPatterns(reader)
        }!!
        val supportsRecentDeepLinks = reader.readBoolean(FIELDS[5])!!
        // The URL scalar is decoded through the scalar adapters and taken as a String.
        val updateTarget = reader.readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField)!!
        val inquiry = reader.readObject<Inquiry>(FIELDS[7]) { reader ->
          Inquiry(reader)
        }!!
        // Two levels of non-null checks: the list itself must be present, and map { it!! } rejects
        // null entries. For example, ["10115", null] throws on the second entry, while [] gives an
        // empty list.
        val zipCodeBlocklist = reader.readList<String>(FIELDS[8]) { reader ->
          reader.readString()
        }!!.map { it!! }
        val adviceGateway = reader.readObject<AdviceGateway>(FIELDS[9]) { reader ->
          AdviceGateway(reader)
        }!!
        val solutionGateway = reader.readObject<SolutionGateway>(FIELDS[10]) { reader ->
          SolutionGateway(reader)
        }!!
        return Settings(
          __typename = __typename,
          features = features,
          legalContent = legalContent,
          mineVik = mineVik,
          allowedUrlPatterns = allowedUrlPatterns,
          supportsRecentDeepLinks = supportsRecentDeepLinks,
          updateTarget = updateTarget,
          inquiry = inquiry,
          zipCodeBlocklist = zipCodeBlocklist,
          adviceGateway = adviceGateway,
          solutionGateway = solutionGateway
        )
      }
    }
  }

  /**
   * Holds a banner, a list of Option entries and an HTML disclaimer; all four properties are
   * required.
   */
  data class AdviceGateway(
    val __typename: String,
    val banner: Banner,
    val options: List<Option>,
    /**
     * legal disclaimer note
     */
    val disclaimer: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@AdviceGateway.__typename)
      writer.writeObject(FIELDS[1], this@AdviceGateway.banner.marshaller())
      // Each Option is written as a nested object through its own marshaller, in list order.
      writer.writeList(FIELDS[2], this@AdviceGateway.options) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      // disclaimer is an HTMLTEXT custom scalar that is kept as a raw String and never parsed
      // here.
      writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this@AdviceGateway.disclaimer)
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("banner", "banner", null,
          false, null), ResponseField.forList("options", "options", null, false, null),
          ResponseField.forCustomType("disclaimer", "disclaimer", null, false,
          CustomScalar.HTMLTEXT, null))

      /**
       * Reads the four fields in FIELDS order; the banner and every option are built through their
       * own companion invoke.
       */
      operator fun invoke(reader: ResponseReader): AdviceGateway {
        val __typename = reader.readString(FIELDS[0])!!
        val banner = reader.readObject<Banner>(FIELDS[1]) { reader ->
          Banner(reader)
        }!!
        // The outer reader walks the list, and the inner readObject takes no field because the
        // item reader is already on one element. A null element fails in map { it!! }.
        val options = reader.readList<Option>(FIELDS[2]) { reader ->
          reader.readObject<Option> { reader ->
            Option(reader)
          }
        }!!.map { it!! }
        // Cast to CustomTypeField matches the forCustomType entry at index 3; the decoded value is
        // taken as String.
        val disclaimer = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
        return AdviceGateway(
          __typename = __typename,
          banner = banner,
          options = options,
          disclaimer = disclaimer
        )
      }
    }
  }

  /**
   * Four required feature flags; a null flag in the reply fails parsing instead of defaulting to
   * false.
   */
  data class Features(
    val __typename: String,
    /**
     * user activation flag
     */
    val activationsActive: Boolean,
    val loyaltyActive: Boolean,
    val purchasesActive: Boolean,
    val promotionActive: Boolean
  ) {
    /**
     * Writes the five fields in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Features.__typename)
      writer.writeBoolean(FIELDS[1], this@Features.activationsActive)
      writer.writeBoolean(FIELDS[2], this@Features.loyaltyActive)
      writer.writeBoolean(FIELDS[3], this@Features.purchasesActive)
      writer.writeBoolean(FIELDS[4], this@Features.promotionActive)
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forBoolean("activationsActive",
          "activationsActive", null, false, null), ResponseField.forBoolean("loyaltyActive",
          "loyaltyActive", null, false, null), ResponseField.forBoolean("purchasesActive",
          "purchasesActive", null, false, null), ResponseField.forBoolean("promotionActive",
          "promotionActive", null, false, null))

      /**
       * Each readBoolean result is forced non-null, so a reply with "loyaltyActive": null throws
       * here.
       */
      operator fun invoke(reader: ResponseReader): Features {
        val __typename = reader.readString(FIELDS[0])!!
        val activationsActive = reader.readBoolean(FIELDS[1])!!
        val loyaltyActive = reader.readBoolean(FIELDS[2])!!
        val purchasesActive = reader.readBoolean(FIELDS[3])!!
        val promotionActive = reader.readBoolean(FIELDS[4])!!
        return Features(
          __typename = __typename,
          activationsActive = activationsActive,
          loyaltyActive = loyaltyActive,
          purchasesActive = purchasesActive,
          promotionActive = promotionActive
        )
      }
    }
  }

  /**
   * Its options use Option1 (with a RoomType and an optional badge), not the Option type used by
   * AdviceGateway.
   */
  data class SolutionGateway(
    val __typename: String,
    val options: List<Option1>
  ) {
    /**
     * Each Option1 goes through its own marshaller as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@SolutionGateway.__typename)
      writer.writeList(FIELDS[1], this@SolutionGateway.options) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forList("options", "options", null,
          false, null))

      /**
       * Reads __typename, then the options list of nested objects.
       */
      operator fun invoke(reader: ResponseReader): SolutionGateway {
        val __typename = reader.readString(FIELDS[0])!!
        // List and items must both be non-null; an empty list is accepted.
        val options = reader.readList<Option1>(FIELDS[1]) { reader ->
          reader.readObject<Option1> { reader ->
            Option1(reader)
          }
        }!!.map { it!! }
        return SolutionGateway(
          __typename = __typename,
          options = options
        )
      }
    }
  }

  /**
   * Only recommendedIssueType and delayedInquiryInfo may be null; the two selection texts and the
   * active flag are required.
   */
  data class Inquiry(
    val __typename: String,
    /**
     * toggle for active inquiry
     */
    val inquiryActive: Boolean,
    val callTypeSelectionText: String,
    val mailTypeSelectionText: String,
    val recommendedIssueType: ContactChannel?,
    /**
     * inquiry info [optional]
     */
    val delayedInquiryInfo: DelayedInquiryInfo?
  ) {
    /**
     * Writes the six fields in the same order as FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Inquiry.__typename)
      writer.writeBoolean(FIELDS[1], this@Inquiry.inquiryActive)
      writer.writeString(FIELDS[2], this@Inquiry.callTypeSelectionText)
      writer.writeString(FIELDS[3], this@Inquiry.mailTypeSelectionText)
      // Sends the enum's rawValue, or null when no issue type is set.
      writer.writeString(FIELDS[4], this@Inquiry.recommendedIssueType?.rawValue)
      // The safe call passes a null marshaller when there is no delayed info, so the field is
      // written as null.
      writer.writeObject(FIELDS[5], this@Inquiry.delayedInquiryInfo?.marshaller())
    }

    companion object {
      /**
       * Indices 4 and 5 are the only entries built with optional true, which matches the two
       * nullable properties.
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forBoolean("inquiryActive",
          "inquiryActive", null, false, null), ResponseField.forString("callTypeSelectionText",
          "callTypeSelectionText", null, false, null), ResponseField.forString("mailTypeSelectionText",
          "mailTypeSelectionText", null, false, null), ResponseField.forEnum("recommendedIssueType",
          "recommendedIssueType", null, true, null), ResponseField.forObject("delayedInquiryInfo",
          "delayedInquiryInfo", null, true, null))

      /**
       * Reads the six fields; only the first four are forced non-null.
       */
      operator fun invoke(reader: ResponseReader): Inquiry {
        val __typename = reader.readString(FIELDS[0])!!
        val inquiryActive = reader.readBoolean(FIELDS[1])!!
        val callTypeSelectionText = reader.readString(FIELDS[2])!!
        val mailTypeSelectionText = reader.readString(FIELDS[3])!!
        // A null or absent value stays null; otherwise the string is passed to
        // ContactChannel.fromRawValue.
        val recommendedIssueType = reader.readString(FIELDS[4])?.let {
          ContactChannel.fromRawValue(it)
        }
        // No !! here, so a missing object simply gives null.
        val delayedInquiryInfo = reader.readObject<DelayedInquiryInfo>(FIELDS[5]) { reader ->
          DelayedInquiryInfo(reader)
        }
        return Inquiry(
          __typename = __typename,
          inquiryActive = inquiryActive,
          callTypeSelectionText = callTypeSelectionText,
          mailTypeSelectionText = mailTypeSelectionText,
          recommendedIssueType = recommendedIssueType,
          delayedInquiryInfo = delayedInquiryInfo
        )
      }
    }
  }

  /**
   * default content for legal text composition
   */
  data class LegalContent(
    val __typename: String,
    val documents: List<Document>,
    /**
     * consent and opt in content for registration
     */
    val registration: Registration,
    val missingConsent: MissingConsent,
    val missingBaseData: MissingBaseData,
    /**
     * general descriptions
     */
    val descriptions: Descriptions
  ) {
    /**
     * Documents are written as a list of nested objects, then the four required child objects.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@LegalContent.__typename)
      writer.writeList(FIELDS[1], this@LegalContent.documents) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      writer.writeObject(FIELDS[2], this@LegalContent.registration.marshaller())
      writer.writeObject(FIELDS[3], this@LegalContent.missingConsent.marshaller())
      writer.writeObject(FIELDS[4], this@LegalContent.missingBaseData.marshaller())
      writer.writeObject(FIELDS[5], this@LegalContent.descriptions.marshaller())
    }

    companion object {
      /**
       * Six required entries; index 1 is a list, the rest after __typename are objects.
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forList("documents", "documents", null,
          false, null), ResponseField.forObject("registration", "registration", null, false, null),
          ResponseField.forObject("missingConsent", "missingConsent", null, false, null),
          ResponseField.forObject("missingBaseData", "missingBaseData", null, false, null),
          ResponseField.forObject("descriptions", "descriptions", null, false, null))

      /**
       * Reads documents first, then the four child objects, each through its companion invoke.
       */
      operator fun invoke(reader: ResponseReader): LegalContent {
        val __typename = reader.readString(FIELDS[0])!!
        // Each document must be a non-null object; the list may be empty.
        val documents = reader.readList<Document>(FIELDS[1]) { reader ->
          reader.readObject<Document> { reader ->
            Document(reader)
          }
        }!!.map { it!! }
        val registration = reader.readObject<Registration>(FIELDS[2]) { reader ->
          Registration(reader)
        }!!
        val missingConsent = reader.readObject<MissingConsent>(FIELDS[3]) { reader ->
          MissingConsent(reader)
        }!!
        val missingBaseData = reader.readObject<MissingBaseData>(FIELDS[4]) { reader ->
          MissingBaseData(reader)
        }!!
        val descriptions = reader.readObject<Descriptions>(FIELDS[5]) { reader ->
          Descriptions(reader)
        }!!
        return LegalContent(
          __typename = __typename,
          documents = documents,
          registration = registration,
          missingConsent = missingConsent,
          missingBaseData = missingBaseData,
          descriptions = descriptions
        )
      }
    }
  }

  /**
   * count is carried as a String and rating as a Double; text is an HTMLTEXT custom scalar.
   */
  data class Banner(
    val __typename: String,
    val textTemplate: String,
    val count: String,
    val text: String,
    val rating: Double
  ) {
    /**
     * Writes the five fields in FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Banner.__typename)
      writer.writeString(FIELDS[1], this@Banner.textTemplate)
      writer.writeString(FIELDS[2], this@Banner.count)
      // text goes through the custom-scalar writer, matching the forCustomType entry at index 3.
      writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this@Banner.text)
      writer.writeDouble(FIELDS[4], this@Banner.rating)
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("textTemplate", "textTemplate",
          null, false, null), ResponseField.forString("count", "count", null, false, null),
          ResponseField.forCustomType("text", "text", null, false, CustomScalar.HTMLTEXT,
          null), ResponseField.forDouble("rating", "rating", null, false, null))

      /**
       * All five fields are required; a null rating fails at readDouble(...)!!.
       */
      operator fun invoke(reader: ResponseReader): Banner {
        val __typename = reader.readString(FIELDS[0])!!
        val textTemplate = reader.readString(FIELDS[1])!!
        val count = reader.readString(FIELDS[2])!!
        val text = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
        val rating = reader.readDouble(FIELDS[4])!!
        return Banner(
          __typename = __typename,
          textTemplate = textTemplate,
          count = count,
          text = text,
          rating = rating
        )
      }
    }
  }

  /**
   * One entry of AdviceGateway.options; description is the only optional property.
   */
  data class Option(
    val __typename: String,
    val image: String,
    val title: String,
    val description: String?,
    val type: ChannelType
  ) {
    /**
     * Writes the five fields in FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Option.__typename)
      // image is a URL custom scalar stored as String.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Option.image)
      writer.writeString(FIELDS[2], this@Option.title)
      // A null description is written as an explicit null.
      writer.writeString(FIELDS[3], this@Option.description)
      // The enum is written back as its raw string.
      writer.writeString(FIELDS[4], this@Option.type.rawValue)
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("image", "image", null,
          false, CustomScalar.URL, null), ResponseField.forString("title", "title", null, false,
          null), ResponseField.forString("description", "description", null, true, null),
          ResponseField.forEnum("type", "type", null, false, null))

      /**
       * Reads the five fields in FIELDS order.
       */
      operator fun invoke(reader: ResponseReader): Option {
        val __typename = reader.readString(FIELDS[0])!!
        val image = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(FIELDS[2])!!
        // Read without !!, so a missing description becomes null.
        val description = reader.readString(FIELDS[3])
        // The raw type string is required and then handed to ChannelType.fromRawValue.
        val type = ChannelType.fromRawValue(reader.readString(FIELDS[4])!!)
        return Option(
          __typename = __typename,
          image = image,
          title = title,
          description = description,
          type = type
        )
      }
    }
  }

  /**
   * One entry of SolutionGateway.options; badge is the only nullable property, and both image and
   * badge are URL custom scalars.
   */
  data class Option1(
    val __typename: String,
    val type: RoomType,
    val image: String,
    val badge: String?,
    val title: String,
    val description: String
  ) {
    /**
     * Writes the six fields in FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Option1.__typename)
      writer.writeString(FIELDS[1], this@Option1.type.rawValue)
      writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this@Option1.image)
      // badge may be null and is written as such through the custom-scalar writer.
      writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this@Option1.badge)
      writer.writeString(FIELDS[4], this@Option1.title)
      writer.writeString(FIELDS[5], this@Option1.description)
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("type", "type", null, false,
          null), ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL,
          null), ResponseField.forCustomType("badge", "badge", null, true, CustomScalar.URL, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null))

      /**
       * Reads the six fields in FIELDS order.
       */
      operator fun invoke(reader: ResponseReader): Option1 {
        val __typename = reader.readString(FIELDS[0])!!
        // The type string is required, then converted by RoomType.fromRawValue.
        val type = RoomType.fromRawValue(reader.readString(FIELDS[1])!!)
        val image = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
        // The only read in this type without !!, so a missing badge gives null.
        val badge = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)
        val title = reader.readString(FIELDS[4])!!
        val description = reader.readString(FIELDS[5])!!
        return Option1(
          __typename = __typename,
          type = type,
          image = image,
          badge = badge,
          title = title,
          description = description
        )
      }
    }
  }

  /**
   * Wraps the consentAndOptInsFields fragment selected under missingConsent, plus the object's own
   * __typename.
   */
  data class MissingConsent(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@MissingConsent.__typename)
      // Fragment fields belong to this same JSON object, so the fragment marshaller writes into
      // this writer instead of a nested object.
      this@MissingConsent.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the parsed fragment; the ConsentAndOptInsFields type itself is defined elsewhere in
     * the app.content package.
     */
    data class Fragments(
      val consentAndOptInsFields: ConsentAndOptInsFields
    ) {
      /**
       * writeFragment merges the fragment's fields into the current object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.consentAndOptInsFields.marshaller())
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename, which readFragment uses to decide whether
         * the fragment applies to this object.
         */
        private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * Reads the fragment through ConsentAndOptInsFields.fromResponse on the same reader; !!
         * makes parsing throw if it yields null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val consentAndOptInsFields = reader.readFragment<ConsentAndOptInsFields>(FIELDS[0]) { reader ->
            ConsentAndOptInsFields.fromResponse(reader)
          }!!
          return Fragments(
            consentAndOptInsFields = consentAndOptInsFields
          )
        }
      }
    }

    companion object {
      /**
       * invoke and marshaller use only index 0; the fragment is read and written through the
       * FIELDS array of the nested Fragments.
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * Reads __typename, then passes the same reader to Fragments.
       */
      operator fun invoke(reader: ResponseReader): MissingConsent {
        val __typename = reader.readString(FIELDS[0])!!
        // the fragment fields are read from the same object
        val fragments = Fragments(reader)
        return MissingConsent(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Two required string lists from the allowedUrlPatterns selection; either list may be empty but
   * not null.
   */
  data class AllowedUrlPatterns(
    val __typename: String,
    /**
     * black list url patterns
     */
    val blacklist: List<String>,
    /**
     * white list url patterns
     */
    val whitelist: List<String>
  ) {
    /**
     * Writes both lists as plain strings in their stored order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@AllowedUrlPatterns.__typename)
      writer.writeList(FIELDS[1], this@AllowedUrlPatterns.blacklist) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item) }
      }
      writer.writeList(FIELDS[2], this@AllowedUrlPatterns.whitelist) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item) }
      }
    }

    companion object {
      /**
       * Three required entries: __typename, blacklist, whitelist.
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forList("blacklist", "blacklist", null,
          false, null), ResponseField.forList("whitelist", "whitelist", null, false, null))

      /**
       * Reads both lists with the same non-null rules.
       */
      operator fun invoke(reader: ResponseReader): AllowedUrlPatterns {
        val __typename = reader.readString(FIELDS[0])!!
        // A null entry inside the list makes map { it!! } throw.
        val blacklist = reader.readList<String>(FIELDS[1]) { reader ->
          reader.readString()
        }!!.map { it!! }
        val whitelist = reader.readList<String>(FIELDS[2]) { reader ->
          reader.readString()
        }!!.map { it!! }
        return AllowedUrlPatterns(
          __typename = __typename,
          blacklist = blacklist,
          whitelist = whitelist
        )
      }
    }
  }

  /**
   * Same shape and fragment as MissingConsent, filled from the registration field; the two are
   * separate types.
   */
  data class Registration(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment's fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Registration.__typename)
      this@Registration.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val consentAndOptInsFields: ConsentAndOptInsFields
    ) {
      /**
       * Merges the fragment fields into the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.consentAndOptInsFields.marshaller())
      }

      companion object {
        /**
         * Fragment entry keyed on __typename, used by readFragment below.
         */
        private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * The fragment must resolve, otherwise !! throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val consentAndOptInsFields = reader.readFragment<ConsentAndOptInsFields>(FIELDS[0]) { reader ->
            ConsentAndOptInsFields.fromResponse(reader)
          }!!
          return Fragments(
            consentAndOptInsFields = consentAndOptInsFields
          )
        }
      }
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * The fragment is read from the same reader as this object's __typename.
       */
      operator fun invoke(reader: ResponseReader): Registration {
        val __typename = reader.readString(FIELDS[0])!!
        // the fragment fields are read from the same object
        val fragments = Fragments(reader)
        return Registration(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Holds one required productUrlPattern string; a null value fails parsing.
   */
  data class MineVik(
    val __typename: String,
    /**
     * pattern to search for the product locator
     */
    val productUrlPattern: String
  ) {
    /**
     * Writes __typename and the pattern in FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@MineVik.__typename)
      writer.writeString(FIELDS[1], this@MineVik.productUrlPattern)
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("productUrlPattern",
          "productUrlPattern", null, false, null))

      /**
       * Both reads are forced non-null.
       */
      operator fun invoke(reader: ResponseReader): MineVik {
        val __typename = reader.readString(FIELDS[0])!!
        val productUrlPattern = reader.readString(FIELDS[1])!!
        return MineVik(
          __typename = __typename,
          productUrlPattern = productUrlPattern
        )
      }
    }
  }

  /**
   * delayed inquiry info [optional]
   */
  data class DelayedInquiryInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the statusInfo fragment fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@DelayedInquiryInfo.__typename)
      this@DelayedInquiryInfo.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val statusInfo: StatusInfo
    ) {
      /**
       * Merges the StatusInfo fields into the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.statusInfo.marshaller())
      }

      companion object {
        /**
         * Fragment entry keyed on __typename for readFragment.
         */
        private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * Builds the fragment with StatusInfo.parse on the same reader; a null result throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val statusInfo = reader.readFragment<StatusInfo>(FIELDS[0]) { reader ->
            StatusInfo.parse(reader)
          }!!
          return Fragments(
            statusInfo = statusInfo
          )
        }
      }
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * Only reached when Inquiry found a non-null delayedInquiryInfo object; from there both
       * __typename and the fragment are required.
       */
      operator fun invoke(reader: ResponseReader): DelayedInquiryInfo {
        val __typename = reader.readString(FIELDS[0])!!
        // the fragment fields are read from the same object
        val fragments = Fragments(reader)
        return DelayedInquiryInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One legal document entry; id is an ID custom scalar and url a URL custom scalar, both kept as
   * String.
   */
  data class Document(
    val __typename: String,
    val id: String,
    val title: String,
    val version: String,
    val url: String,
    val containsHtmlHeader: Boolean
  ) {
    /**
     * Writes the six fields in FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Document.__typename)
      // id goes through the custom-scalar writer, matching its forCustomType entry.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Document.id)
      writer.writeString(FIELDS[2], this@Document.title)
      writer.writeString(FIELDS[3], this@Document.version)
      // url likewise goes through the custom-scalar writer.
      writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, this@Document.url)
      writer.writeBoolean(FIELDS[5], this@Document.containsHtmlHeader)
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomScalar.ID, null), ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("version", "version", null, false, null),
          ResponseField.forCustomType("url", "url", null, false, CustomScalar.URL, null),
          ResponseField.forBoolean("containsHtmlHeader", "containsHtmlHeader", null, false, null))

      /**
       * All six fields are required; a null containsHtmlHeader throws instead of defaulting to
       * false.
       */
      operator fun invoke(reader: ResponseReader): Document {
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(FIELDS[2])!!
        val version = reader.readString(FIELDS[3])!!
        val url = reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField)!!
        val containsHtmlHeader = reader.readBoolean(FIELDS[5])!!
        return Document(
          __typename = __typename,
          id = id,
          title = title,
          version = version,
          url = url,
          containsHtmlHeader = containsHtmlHeader
        )
      }
    }
  }

  /**
   * descriptions with foldout content
   */
  data class Descriptions(
    val __typename: String,
    val emailCommunicationFoldout: EmailCommunicationFoldout
  ) {
    /**
     * Writes __typename and the single nested foldout object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Descriptions.__typename)
      writer.writeObject(FIELDS[1], this@Descriptions.emailCommunicationFoldout.marshaller())
    }

    companion object {
      /**
       * Two required entries: __typename and the foldout object.
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("emailCommunicationFoldout",
          "emailCommunicationFoldout", null, false, null))

      /**
       * Reads __typename, then the foldout through its companion invoke.
       */
      operator fun invoke(reader: ResponseReader): Descriptions {
        val __typename = reader.readString(FIELDS[0])!!
        // The foldout object must be present; its contents come from the htmlFoldout fragment.
        val emailCommunicationFoldout =
            reader.readObject<EmailCommunicationFoldout>(FIELDS[1]) { reader ->
          EmailCommunicationFoldout(reader)
        }!!
        return Descriptions(
          __typename = __typename,
          emailCommunicationFoldout = emailCommunicationFoldout
        )
      }
    }
  }

  /**
   * Wraps the htmlFoldout fragment selected under emailCommunicationFoldout.
   */
  data class EmailCommunicationFoldout(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the fragment's fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@EmailCommunicationFoldout.__typename)
      this@EmailCommunicationFoldout.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val htmlFoldout: HtmlFoldout
    ) {
      /**
       * Merges the HtmlFoldout fields into the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.htmlFoldout.marshaller())
      }

      companion object {
        /**
         * Fragment entry keyed on __typename for readFragment.
         */
        private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * Builds the fragment with HtmlFoldout.map on the same reader; a null result throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val htmlFoldout = reader.readFragment<HtmlFoldout>(FIELDS[0]) { reader ->
            HtmlFoldout.map(reader)
          }!!
          return Fragments(
            htmlFoldout = htmlFoldout
          )
        }
      }
    }

    companion object {
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString(
          "__typename", "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      /**
       * Reads __typename, then hands the same reader to Fragments.
       */
      operator fun invoke(reader: ResponseReader): EmailCommunicationFoldout {
        val __typename = reader.readString(FIELDS[0])!!
        // the fragment fields are read from the same object
        val fragments = Fragments(reader)
        return EmailCommunicationFoldout(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Two required text fields from the missingBaseData selection.
   */
  data class MissingBaseData(
    val __typename: String,
    val title: String,
    val headerText: String
  ) {
    /**
     * Writes the three fields in FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@MissingBaseData.__typename)
      writer.writeString(FIELDS[1], this@MissingBaseData.title)
      writer.writeString(FIELDS[2], this@MissingBaseData.headerText)
    }

    companion object {
      /**
       * Three required string entries.
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("title", "title", null, false,
          null), ResponseField.forString("headerText", "headerText", null, false, null))

      /**
       * Each read is forced non-null.
       */
      operator fun invoke(reader: ResponseReader): MissingBaseData {
        val __typename = reader.readString(FIELDS[0])!!
        val title = reader.readString(FIELDS[1])!!
        val headerText = reader.readString(FIELDS[2])!!
        return MissingBaseData(
          __typename = __typename,
          title = title,
          headerText = headerText
        )
      }
    }
  }

  /**
   * Root result of the operation, holding the single required settings object.
   */
  data class Data(
    val settings: Settings
  ) : Operation.Data {
    /**
     * Writes the settings object under the response name "settings".
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], this@Data.settings.marshaller())
    }

    companion object {
      /**
       * The argument map mirrors the settings(...) call in queryText: entries of kind Variable
       * refer to operation variables, and plain strings are literals. For example, buildVersion
       * takes the versionCode variable and version takes versionName, while buildType is fixed to
       * "live" and platform to "android".
       */
      private val FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField
          .forObject(
            "settings",
            "settings",
            mapOf(
              "appId" to mapOf("kind" to "Variable","variableName" to "appId"),
              "countryCode" to mapOf("kind" to "Variable","variableName" to "countryCode"),
              "buildType" to "live",
              "buildVersion" to mapOf("kind" to "Variable","variableName" to "versionCode"),
              "platform" to "android",
              "version" to mapOf("kind" to "Variable","variableName" to "versionName")),
            false,
            null
            )
      )

      /**
       * A null or missing settings object fails the whole parse through !!.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val settings = reader.readObject<Settings>(FIELDS[0]) { reader ->
          Settings(reader)
        }!!
        return Data(settings)
      }
    }
  }

  companion object {
    /**
     * Built once when the class loads. ${'$'} produces a literal $ inside the raw string,
     * trimMargin strips the leading | margins, and the minifier then compacts whitespace. The
     * fragment definitions follow the query: htmlFoldout is spread both inside
     * consentAndOptInsFields and under emailCommunicationFoldout, and link is spread twice inside
     * statusInfo.
     */
    private val queryText: String = QueryDocumentMinifier.minify(
      """
        |query GetSettings(${'$'}appId: String!, ${'$'}versionName: String!, ${'$'}versionCode: String!, ${'$'}countryCode: CountryCode!) {
        |  settings(appId: ${'$'}appId, countryCode: ${'$'}countryCode, buildType: live, buildVersion: ${'$'}versionCode, platform: android, version: ${'$'}versionName) {
        |    __typename
        |    features {
        |      __typename
        |      activationsActive
        |      loyaltyActive
        |      purchasesActive
        |      promotionActive
        |    }
        |    legalContent {
        |      __typename
        |      documents {
        |        __typename
        |        id
        |        title
        |        version
        |        url
        |        containsHtmlHeader
        |      }
        |      registration {
        |        __typename
        |        ...consentAndOptInsFields
        |      }
        |      missingConsent {
        |        __typename
        |        ...consentAndOptInsFields
        |      }
        |      missingBaseData {
        |        __typename
        |        title
        |        headerText
        |      }
        |      descriptions {
        |        __typename
        |        emailCommunicationFoldout {
        |          __typename
        |          ...htmlFoldout
        |        }
        |      }
        |    }
        |    mineVik {
        |      __typename
        |      productUrlPattern
        |    }
        |    allowedUrlPatterns {
        |      __typename
        |      blacklist
        |      whitelist
        |    }
        |    supportsRecentDeepLinks
        |    updateTarget
        |    inquiry {
        |      __typename
        |      inquiryActive
        |      callTypeSelectionText
        |      mailTypeSelectionText
        |      recommendedIssueType
        |      delayedInquiryInfo {
        |        __typename
        |        ...statusInfo
        |      }
        |    }
        |    zipCodeBlocklist
        |    adviceGateway {
        |      __typename
        |      banner {
        |        __typename
        |        textTemplate
        |        count
        |        text
        |        rating
        |      }
        |      options {
        |        __typename
        |        image
        |        title
        |        description
        |        type
        |      }
        |      disclaimer
        |    }
        |    solutionGateway {
        |      __typename
        |      options {
        |        __typename
        |        type
        |        image
        |        badge
        |        title
        |        description
        |      }
        |    }
        |  }
        |}
        |fragment consentAndOptInsFields on ConsentAndOptIns {
        |  __typename
        |  documentsConsent {
        |    __typename
        |    text
        |    containedDocumentIds
        |  }
        |  additionalOptInsData {
        |    __typename
        |    title
        |    headerText
        |    additionalOptIns {
        |      __typename
        |      type
        |      checked
        |      required
        |      descriptionFoldout {
        |        __typename
        |        ...htmlFoldout
        |      }
        |    }
        |    footerText
        |    buttonTitle
        |  }
        |}
        |fragment htmlFoldout on HtmlFoldout {
        |  __typename
        |  title
        |  preview
        |  body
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
        |fragment link on Link {
        |  __typename
        |  title
        |  url
        |}
        """.trimMargin()
    )

    /**
     * A single shared OperationName returned by both name() and operationName().
     */
    private val operationName: OperationName = object : OperationName {
      override fun name() = "GetSettings"
    }

    /**
     * Lets callers get the operation name without building a query instance.
     */
    fun operationName(): OperationName = operationName
  }
}
