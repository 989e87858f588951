/*
 * Sends a GraphQL request for the care calendar over a list of months, and maps the JSON answer
 * into nested data classes. The variables object supplies months to the request.
 * composeRequestBody and the parse overloads hand this query to Apollo's composer and parser,
 * which call responseFieldMapper to read Data, then LandeVan, then Fragments. Only __typename is
 * read here; app.content.LandeVan parses every calendar field from the same reader. The companion
 * holds the fragment text that both this query and the preview query append to their own query
 * text.
 */
package app.landevan

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import de.braletix.app.data.graphql.type.Month
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The user's care calendar for the given months: filter chips and, per month, the plans with their tips and content.
 */
data class GetLandeVanQuery(
  val months: List<Month>
) : Query<GetLandeVanQuery.Data, GetLandeVanQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds the Month values as given, not their raw strings. Apollo resolves the months Variable
    // entry in RESPONSE_FIELDS against this map whenever it needs the field's arguments.
    override fun valueMap(): Map<String, Any> = mapOf<String, Any>("months" to months)

    // Writes the months variable of the request: each Month becomes its rawValue string, in list
    // order. With three months the array holds three strings. An empty list writes an empty array,
    // which the type [Month!]! accepts, since only the list and its entries must be non-null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("months") { listItemWriter ->
        this@GetLandeVanQuery.months.forEach { listItemWriter.writeString(it.rawValue) }
      }
    }
  }

  /**
   * Apollo's response parser calls this with a reader on the response's data object. Mapping
   * begins at Data.map and descends through LandeVan and Fragments.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
      Data.map(responseReader)
  }

  /**
   * autoPersist adds the persisted-query extension carrying OPERATION_ID, and withQueryDocument
   * adds QUERY_DOCUMENT itself. Both flags come from the caller, so a body may hold either or
   * both.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  /**
   * The minified text, with every fragment definition appended.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the same object on every call; it is built once per query instance.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Apollo's simple parser reads the JSON envelope, maps its data through responseFieldMapper and
   * collects any errors into the Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * A ByteString is written into a new Buffer, so both input forms go through the source-based
   * parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This form sends the full document and never the persisted-query extension.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the companion constant, which the composer sends as the persisted-query hash when
   * auto-persisting.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The query's data and its wrapped data share one type, so nothing is wrapped and null stays
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the parsed response: one non-null calendar object.
   */
  data class Data(
    val landeVan: LandeVan
  ) : Operation.Data {
    /**
     * Writes the calendar back under RESPONSE_FIELDS[0], so the written key is landeVan, the same
     * alias the response used.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.landeVan.marshaller())
    }

    companion object {
      /**
       * The response name landeVan and the field name careCalendar mirror the alias landeVan:
       * careCalendar in QUERY_DOCUMENT. The reader looks up the response name, so renaming the
       * alias in only one place leaves the field unread. The argument map refers to the months
       * variable rather than a fixed value, and false marks the field non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("landeVan", "careCalendar", mapOf<String, Any>("months" to mapOf<String, Any>("kind" to "Variable", "variableName" to "months")), false, null)
      )

      /**
       * readObject hands a nested reader to LandeVan.map. If the server sends null for the
       * calendar, the !! throws NullPointerException while the response is mapped.
       */
      fun map(reader: ResponseReader): Data = Data(
        reader.readObject<LandeVan>(RESPONSE_FIELDS[0]) { reader -> LandeVan.map(reader) }!!
      )
    }
  }

  /** The calendar object; its fields are those of the landeVan fragment. */
  data class LandeVan(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written under the first field. The fragment then writes its fields into the
     * same writer, so they lie flat beside __typename, just as the spread ...landeVan puts them in
     * the response.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LandeVan.__typename)
      this@LandeVan.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader, not a nested one, to Fragments.map,
       * because the fragment's fields live in this object's JSON rather than under a key of their
       * own. A null __typename throws at the !!.
       */
      fun map(reader: ResponseReader): LandeVan =
        LandeVan(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.map(reader))
    }

    /**
     * The property type carries its package because the enclosing class is itself named LandeVan,
     * and the short name would refer to that class.
     */
    data class Fragments(
      val landeVan: app.content.LandeVan
    ) {
      /**
       * writeFragment lets the fragment's own marshaller write its fields into the enclosing
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.landeVan.marshaller())
      }

      companion object {
        /**
         * With null conditions, the fragment is read for whatever type the object has; the spread
         * is declared on CareCalendar, the field's own type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * app.content.LandeVan.parse reads the calendar's fields from the same reader, and a null
         * result throws at the !!.
         */
        fun map(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<app.content.LandeVan>(RESPONSE_FIELDS[0]) { reader -> app.content.LandeVan.parse(reader) }!!
        )
      }
    }
  }

  /**
   * Holds everything the request needs besides the variables. FRAGMENT_DEFINITIONS asks for the
   * calendar's chipsHeadline and filter chips, then, for each month, the plans with tag, tips,
   * content elements and tracking data. contentElement spreads one fragment per element type.
   * Aliases such as descriptionHtml: descriptionV2 or torviRixContentElementTitle: title, and the
   * inline fragments on RecommendationCard and BackgroundImageCtaCard, decide the JSON keys that
   * app.content.LandeVan reads. Renaming an alias therefore changes the key that parser must look
   * up. The preview query reads FRAGMENT_DEFINITIONS from here as well.
   */
  companion object {
    const val OPERATION_ID: String = "eef716f2ad596983e5f51a1c61231636dae560b81c1710fa0ff1146ecf17be04"

    /**
     * The request body carries this as operationName; it matches the name in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetLandeVan"
    }

    /** The landeVan fragment and every fragment it spreads; the preview query sends them too. */
    internal val FRAGMENT_DEFINITIONS: String = """
      |fragment landeVan on CareCalendar {
      |  __typename
      |  chipsHeadline
      |  filterChips {
      |    __typename
      |    icon
      |    title
      |    tags
      |  }
      |  careMonths {
      |    __typename
      |    month
      |    plans {
      |      __typename
      |      tag
      |      tips {
      |        __typename
      |        ...attributedTaggedImageContentElement
      |      }
      |      elements {
      |        __typename
      |        ...contentElement
      |      }
      |      trackingData {
      |        __typename
      |        ...trackingData
      |      }
      |    }
      |  }
      |}
      |fragment attributedTaggedImageContentElement on AttributedTaggedImageContentElement {
      |  __typename
      |  chip {
      |    __typename
      |    ...contentChip
      |  }
      |  image
      |  title
      |  attributes {
      |    __typename
      |    ...contentAttribute
      |  }
      |  target
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment contentChip on ContentChip {
      |  __typename
      |  icon
      |  title
      |}
      |fragment contentAttribute on ContentAttribute {
      |  __typename
      |  icon
      |  title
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
      |fragment contentElement on ContentElement {
      |  __typename
      |  ...attributedIntroContentElement
      |  ...attributedListContentElement
      |  ...attributedTaggedImageContentElement
      |  ...torviRixContentElement
      |  ...bottomImageCtaCardContentElement
      |  ...bottomInfoImageCardsContentElement
      |  ...calendarTipOverviewContentElement
      |  ...chipsContentElement
      |  ...circledTextListContentElement
      |  ...circleImageGalleryContentElement
      |  ...couponContentElement
      |  ...feedbackContentElement
      |  ...imageCardPagesContentElement
      |  ...infiniteAttributedListCardsContentElement
      |  ...infiniteCalendarCardContentElement
      |  ...landscapeCardsContentElement
      |  ...manualContentElement
      |  ...marketingTeaserContentElement
      |  ...valneVoContentElement
      |  ...productOffersContentElement
      |  ...quantifiedProductOffersContentElement
      |  ...speechBubbleContentElement
      |  ...textIntroContentElement
      |  ...titleChipContentElement
      |  ...titleImageTilesContentElement
      |  ...topImageCardsContentElement
      |}
      |fragment attributedIntroContentElement on AttributedIntroContentElement {
      |  __typename
      |  teaserText
      |  headline
      |  attributes {
      |    __typename
      |    ...contentAttribute
      |  }
      |  descriptionLargeHtml: descriptionLargeV2
      |  descriptionHtml: descriptionV2
      |  styledLink: link {
      |    __typename
      |    ...styledLink
      |  }
      |  secondaryStyledLink: secondaryLink {
      |    __typename
      |    ...styledLink
      |  }
      |  disclaimer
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
      |fragment attributedListContentElement on AttributedListContentElement {
      |  __typename
      |  attributedListTextHeader: textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  listHeadline
      |  items {
      |    __typename
      |    image
      |    title
      |    attributes {
      |      __typename
      |      ...contentAttribute
      |    }
      |    target
      |    favorizationContentId
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |  attributedListLink: link {
      |    __typename
      |    ...link
      |  }
      |}
      |fragment textContentElementHeader on TextContentElementHeader {
      |  __typename
      |  teaserText
      |  headline
      |  description: descriptionLarge
      |}
      |fragment link on Link {
      |  __typename
      |  title
      |  url
      |}
      |fragment torviRixContentElement on TorviRixContentElement {
      |  __typename
      |  topImage
      |  bottomImage
      |  torviRixContentElementTitle: title
      |  points
      |  subtitle
      |  torviRixContentElementLink: link {
      |    __typename
      |    ...styledLink
      |  }
      |}
      |fragment bottomImageCtaCardContentElement on BottomImageCtaCardContentElement {
      |  __typename
      |  title
      |  subtitle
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
      |fragment bottomInfoImageCardsContentElement on BottomInfoImageCardsContentElement {
      |  __typename
      |  bottomInfoImageCardsTextHeader: textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  bottomInfoImageCards: cards {
      |    __typename
      |    image
      |    title
      |    bottomImage
      |    bottomTitle
      |    bottomSubtitle
      |    target
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |    favorizationContentId
      |  }
      |}
      |fragment calendarTipOverviewContentElement on CalendarTipOverviewContentElement {
      |  __typename
      |  textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  title
      |  icon
      |  tips {
      |    __typename
      |    ...attributedTaggedImageContentElement
      |  }
      |}
      |fragment chipsContentElement on ChipsContentElement {
      |  __typename
      |  textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  chipsTargetChips: chips {
      |    __typename
      |    target
      |    icon
      |    title
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment circledTextListContentElement on CircledTextListContentElement {
      |  __typename
      |  textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  items {
      |    __typename
      |    circledText
      |    title
      |  }
      |}
      |fragment circleImageGalleryContentElement on CircleImageGalleryContentElement {
      |  __typename
      |  circleImageGalleryTextHeader: textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  circleImageGalleryItems: items {
      |    __typename
      |    image
      |    title
      |    target
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |  }
      |}
      |fragment couponContentElement on CouponContentElement {
      |  __typename
      |  couponImage: image
      |  imageTitle
      |  title
      |  couponSubtitle: subtitle
      |  validUntil
      |  target
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment feedbackContentElement on FeedbackContentElement {
      |  __typename
      |  notRatedTitle
      |  ratedTitle
      |  contentId
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment imageCardPagesContentElement on ImageCardPagesContentElement {
      |  __typename
      |  imageCardPagesTextHeader: textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  pages {
      |    __typename
      |    image
      |    title
      |    description
      |    chip {
      |      __typename
      |      ...contentChip
      |    }
      |    favorizationContentId
      |    target
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |  }
      |  unlimitedText
      |}
      |fragment infiniteAttributedListCardsContentElement on InfiniteAttributedListCardsContentElement {
      |  __typename
      |  infiniteAttributedListCardsHeadline: headline
      |  infiniteAttributedListCards: cards {
      |    __typename
      |    title
      |    link {
      |      __typename
      |      ...link
      |    }
      |    items {
      |      __typename
      |      image
      |      title
      |      attributes {
      |        __typename
      |        icon
      |        title
      |      }
      |      target
      |      trackingData {
      |        __typename
      |        ...trackingData
      |      }
      |      favorizationContentId
      |    }
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment infiniteCalendarCardContentElement on InfiniteCalendarCardContentElement {
      |  __typename
      |  image
      |  infiniteCalendarCards: cards {
      |    __typename
      |    ... infiniteAttributedCalendarCard
      |    ... infiniteCalendarListCard
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment infiniteAttributedCalendarCard on AttributedCalendarCard {
      |  __typename
      |  headline
      |  chip {
      |    __typename
      |    ...contentChip
      |  }
      |  description
      |  attributes {
      |    __typename
      |    ...contentAttribute
      |  }
      |  styledLink: link {
      |    __typename
      |    ...styledLink
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment infiniteCalendarListCard on CalendarListCard {
      |  __typename
      |  headline
      |  icon
      |  subHeadline
      |  items {
      |    __typename
      |    title
      |    chip {
      |      __typename
      |      ...contentChip
      |    }
      |  }
      |  styledLink: link {
      |    __typename
      |    ...styledLink
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment landscapeCardsContentElement on LandscapeCardsContentElement {
      |  __typename
      |  cards {
      |    __typename
      |    ... on RecommendationCard {
      |      icon
      |      image
      |      title
      |      subtitle
      |      description
      |      link {
      |        __typename
      |        ...link
      |      }
      |      trackingData {
      |        __typename
      |        ...trackingData
      |      }
      |    }
      |    ... on BackgroundImageCtaCard {
      |      image
      |      title
      |      description
      |      styledLink: link {
      |        __typename
      |        ...styledLink
      |      }
      |      trackingData {
      |        __typename
      |        ...trackingData
      |      }
      |    }
      |  }
      |}
      |fragment manualContentElement on ManualContentElement {
      |  __typename
      |  headline
      |  steps {
      |    __typename
      |    headline
      |    description
      |    image
      |  }
      |  styledLink: link {
      |    __typename
      |    ...styledLink
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment marketingTeaserContentElement on MarketingTeaserContentElement {
      |  __typename
      |  closableId
      |  marketingTeaserTitle: title
      |  description
      |  marketingTeaserImage: image
      |  aspectRatio
      |  target
      |  descriptionTarget
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment valneVoContentElement on ValneVoContentElement {
      |  __typename
      |  id
      |  title
      |  headline
      |  minScoreTitle
      |  maxScoreTitle
      |  buttonTitle
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment productOffersContentElement on ProductOffersContentElement {
      |  __typename
      |  productOffersTextHeader: textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  offers {
      |    __typename
      |    image
      |    title
      |    energyEfficiencyLabel {
      |      __typename
      |      ...energyLabel
      |    }
      |    infoText
      |    formattedPrice {
      |      __typename
      |      ...formattedPrice
      |    }
      |    priceOld
      |    priceInfo
      |    rating
      |    target
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |  }
      |  expiry
      |  productOffersLink:  link {
      |    __typename
      |    ...link
      |  }
      |}
      |fragment energyLabel on EnergyEfficiencyLabel {
      |  __typename
      |  text
      |  color
      |  showClassRange
      |}
      |fragment formattedPrice on FormattedPrice {
      |  __typename
      |  preDecimals
      |  decimalSeparator
      |  decimals
      |  currency
      |  disclaimerSymbols
      |}
      |fragment quantifiedProductOffersContentElement on QuantifiedProductOffersContentElement {
      |  __typename
      |  textHeader: textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  addText
      |  addToCartText
      |  offers {
      |    __typename
      |    ...quantifiedProductOffer
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment quantifiedProductOffer on QuantifiedProductOffer {
      |  __typename
      |  productId
      |  quantity
      |  image
      |  title
      |  energyEfficiencyLabel {
      |    __typename
      |    ...energyLabel
      |  }
      |  infoText
      |  formattedPrice {
      |    __typename
      |    ...formattedPrice
      |  }
      |  priceOld
      |  priceInfo
      |  rating
      |  target
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment speechBubbleContentElement on SpeechBubbleContentElement {
      |  __typename
      |  backgroundImage
      |  titleImage
      |  title
      |  description
      |  speechBubbleLink : link {
      |    __typename
      |    ...link
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment textIntroContentElement on TextIntroContentElement {
      |  __typename
      |  textIntroTeaserText: teaserText
      |  textIntroHeadline: headline
      |  textIntroTitle: title
      |  textIntroDescription: description
      |  textIntroStyledLink: link {
      |    __typename
      |    ...styledLink
      |  }
      |  textIntroSecondaryStyledLink: secondaryLink {
      |    __typename
      |    ...styledLink
      |  }
      |  expertIcon: icon
      |  expertTitle: iconTitle
      |  expertDescription: iconDescription
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment titleChipContentElement on TitleChipContentElement {
      |  __typename
      |  title
      |  chip {
      |    __typename
      |    ...contentChip
      |  }
      |  target
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment titleImageTilesContentElement on TitleImageTilesContentElement {
      |  __typename
      |  titleImageTilesTextHeader: textHeader {
      |    __typename
      |    ...textContentElementHeader
      |  }
      |  tiles {
      |    __typename
      |    image
      |    title
      |    target
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |    favorizationContentId
      |  }
      |  titleImageTilesLink: link {
      |    __typename
      |    ...link
      |  }
      |  trackingData {
      |    __typename
      |    ...trackingData
      |  }
      |}
      |fragment topImageCardsContentElement on TopImageCardsContentElement {
      |  __typename
      |  headline
      |  topImageCards: cards {
      |    __typename
      |    image
      |    title
      |    target
      |    teaserText
      |    centerImage
      |    icon
      |    chip {
      |      __typename
      |      ...contentChip
      |    }
      |    trackingData {
      |      __typename
      |      ...trackingData
      |    }
      |    favorizationContentId
      |  }
      |}
      """.trimMargin()

    /**
     * The query text, a newline and FRAGMENT_DEFINITIONS are joined before minifying, so the
     * document holds the landeVan fragment plus every fragment it spreads, directly or through
     * contentElement and the card fragments. GraphQL validation rejects a spread of an undefined
     * fragment and a fragment that nothing uses. So adding or dropping a spread in any fragment
     * means adding or dropping its definition too. FRAGMENT_DEFINITIONS is declared above this
     * property, so it is already initialized when the join runs.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetLandeVan(${'$'}months: [Month!]!) {
      |  landeVan: careCalendar(months: ${'$'}months) {
      |    __typename
      |    ...landeVan
      |  }
      |}
      """.trimMargin() + "\n" + FRAGMENT_DEFINITIONS
    )
  }
}
