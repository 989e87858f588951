/*
 * Defines a GraphQL query with no variables that fetches the care plan catalog under the alias
 * brimeTec, and turns the JSON reply into nested immutable Kotlin data classes. On the read side,
 * parse hands the bytes to SimpleOperationResponseParser. That parser calls responseFieldMapper,
 * which starts Data.map, then BrimeTec.map, then the map functions of FeaturedSection, Section and
 * Element, and finally the fragment readers in app.content. Each class keeps a companion
 * `$responseFields` array that both its map and its marshaller index into, so the read and write
 * sides agree on response keys, field names and nullability by position. On the write side,
 * marshaller() walks the same tree in the opposite direction.
 */
package app.landevan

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
import de.braletix.app.data.graphql.type.CustomScalar
import app.content.CarePlanTopic
import app.content.ContentElement
import okio.ByteString

/**
 * Uses Data both as the parsed type and as the wrapped type, so no conversion step sits between
 * reading the response and handing it to callers.
 */
class GetBrimeTecQuery : Query<GetBrimeTecQuery.Data, GetBrimeTecQuery.Data, Operation.Variables> {
    /**
     * Returns the constant opaque id, which OperationRequestBodyComposer can send with the request
     * alongside or in place of the document text.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the document already minified once when the companion object was initialised, so
     * repeated calls do not redo the whitespace collapsing.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The document declares no variables, so the request body always carries an empty variables
     * object.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Entry point for turning a response into Data. It fails if brimeTec is missing.
        return ResponseFieldMapper.invoke { reader -> Data.map(reader) }
    }

    /**
     * Returns its argument unchanged, because the raw and wrapped data types are the same class.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Passes both flags straight through: autoPersistQueries controls whether the persisted-query
     * extension is added, and withQueryDocument controls whether the full QUERY_DOCUMENT text is
     * included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The parser reads the response envelope, including data and errors, and builds Data only
     * through responseFieldMapper(). The adapters passed in here are the ones later used to read
     * custom scalars such as Section.image.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBrimeTecQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so that every parse
     * overload ends in the same BufferedSource path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBrimeTecQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Convenience form that uses the default scalar adapters instead of caller-supplied ones.
     */
    override fun parse(source: BufferedSource): Response<GetBrimeTecQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetBrimeTecQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Default body: no persisted-query extension, and the full document text is included, so a
     * server that has never seen the id can still run the query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Delegates through the overload above, so the result is the same as calling compose(this,
     * false, true, DEFAULT).
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the shared companion instance instead of creating a new object on each call.
     */
    override fun name(): OperationName {
        return operationName
    }

    /**
     * Top-level result, holding only the aliased brimeTec object.
     */
    data class Data(val brimeTec: BrimeTec) : Operation.Data {
        /**
         * Writes the single object field under the response key brimeTec and lets BrimeTec's
         * marshaller fill in its contents. This mirrors map, which reads the same entry at index
         * 0.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer -> writer.writeObject(`$responseFields`[0], brimeTec.marshaller()) }
        }

        companion object {
            /**
             * Response key brimeTec is the alias from the query; carePlanCatalog is the schema
             * field. The field is not optional, so the catalog must be present.
             */
            val `$responseFields` = arrayOf(ResponseField.forObject("brimeTec", "carePlanCatalog", null, false, null))

            /**
             * readObject gives BrimeTec.map a reader scoped to the nested brimeTec JSON object.
             * The `!!` turns a null result into a NullPointerException rather than letting a Data
             * with no catalog exist.
             */
            fun map(reader: ResponseReader): Data {
                val brimeTec = reader.readObject<BrimeTec>(`$responseFields`[0]) { reader -> BrimeTec.map(reader) }!!
                return Data(brimeTec = brimeTec)
            }
        }
    }

    companion object {
        /**
         * Opaque id returned unchanged by operationId(). Nothing in this class derives it or
         * checks it against QUERY_DOCUMENT.
         */
        val OPERATION_ID = """709173f75806dff7bbaf204e64b44bb9627ced1864b5f16ccb9a4ee67edabd28"""

        /**
         * trimMargin removes everything up to and including each leading '|', and minify then
         * collapses the remaining whitespace. The text holds the operation plus every fragment it
         * uses, directly or through other fragments, so the server receives all definitions in one
         * document. The aliases here are the JSON keys the parsers expect. For example,
         * "sectionTopics: topics" makes the reply key sectionTopics, which Section's field list
         * reads with response name sectionTopics and schema field topics. Renaming an alias here
         * without changing the matching ResponseField breaks parsing.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""query GetBrimeTec {
  |  brimeTec: carePlanCatalog {
  |    __typename
  |    headline
  |    description
  |    featuredSections {
  |      __typename
  |      title
  |      featuredSectionTopics: topics {
  |        __typename
  |        ...carePlanTopic
  |      }
  |      trackingData {
  |        __typename
  |        ...trackingData
  |      }
  |    }
  |    sectionsHeadline
  |    sections {
  |      __typename
  |      image
  |      title
  |      sectionTopics: topics {
  |        __typename
  |        ...carePlanTopic
  |      }
  |      trackingData {
  |        __typename
  |        ...trackingData
  |      }
  |    }
  |    elements {
  |      __typename
  |      ...contentElement
  |    }
  |    buttonTitle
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
  |fragment contentAttribute on ContentAttribute {
  |  __typename
  |  icon
  |  title
  |}
  |fragment styledLink on StyledLink {
  |  __typename
  |  style
  |  title
  |  url
  |  icon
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
  |fragment contentChip on ContentChip {
  |  __typename
  |  icon
  |  title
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
  |fragment carePlanTopic on CarePlanTopic {
  |  __typename
  |  id
  |  image
  |  title
  |  isAdded
  |  trackingData {
  |    __typename
  |    ...trackingData
  |  }
  |  isNew
  |}
  """.trimMargin())

        /**
         * Created once in the companion object and returned by name() for every instance of the
         * query.
         */
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                // Must match the name declared in QUERY_DOCUMENT, "query GetBrimeTec".
                return "GetBrimeTec"
            }
        }
    }

    /**
     * One entry of brimeTec.elements. It holds only the __typename string, while every
     * type-specific field lives in the contentElement fragment, which is read from the same JSON
     * object.
     */
    data class Element(
            val `__typename`: String,
            val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then has the fragment write into the same writer. The
         * fragment's fields therefore land beside __typename in one object, not in a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the shared ContentElement fragment model, which is defined in app.content rather
         * than in this query.
         */
        data class Fragments(val contentElement: ContentElement) {
            fun marshaller(): ResponseFieldMarshaller {
                // writeFragment merges the fragment marshaller's output into the current object
                // instead of opening a new field.
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(contentElement.marshaller()) }
            }

            companion object {
                /**
                 * The fragment entry reuses __typename as both response key and field name and
                 * passes null for its conditions.
                 */
                val `$responseFields` = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * ContentElement.invoke reads the fragment's fields from the same reader the
                 * element was read from. The `!!` throws if the reader yields no fragment.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val contentElement = reader.readFragment<ContentElement>(`$responseFields`[0]) { reader -> ContentElement.invoke(reader) }
                    return Fragments(contentElement = contentElement!!)
                }
            }
        }

        companion object {
            /**
             * Index 0 is the required __typename string, which is both read by map and written by
             * marshaller.
             */
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename first and then the fragment fields from the same reader, matching
             * the order in which marshaller writes them.
             */
            fun map(reader: ResponseReader): Element {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                val fragments = Fragments.map(reader)
                return Element(
                        `__typename` = `__typename`,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * One entry of a featured section's featuredSectionTopics list. It pairs __typename with the
     * carePlanTopic fragment, which holds the topic's own fields.
     */
    data class FeaturedSectionTopic(
            val `__typename`: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                // Fragment output is merged into the same object after __typename, as in Element.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val carePlanTopic: CarePlanTopic) {
            fun marshaller(): ResponseFieldMarshaller {
                // The CarePlanTopic fragment exposes marshaller as a property, so it is passed
                // without a call, unlike the other fragment types in this class.
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(carePlanTopic.marshaller) }
            }

            companion object {
                val `$responseFields` = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun map(reader: ResponseReader): Fragments {
                    // CarePlanTopic.parse reads the fragment fields from the current object's
                    // reader. A null result fails at the `!!` below.
                    val carePlanTopic = reader.readFragment<CarePlanTopic>(`$responseFields`[0]) { reader -> CarePlanTopic.parse(reader) }
                    return Fragments(carePlanTopic = carePlanTopic!!)
                }
            }
        }

        companion object {
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename, then the fragment from the same object, giving the same shape as
             * the element and section topic readers.
             */
            fun map(reader: ResponseReader): FeaturedSectionTopic {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                val fragments = Fragments.map(reader)
                return FeaturedSectionTopic(
                        `__typename` = `__typename`,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * Same shape as FeaturedSectionTopic, but created only by Section.map for the entries of a
     * section's sectionTopics list.
     */
    data class SectionTopic(
            val `__typename`: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val carePlanTopic: CarePlanTopic) {
            fun marshaller(): ResponseFieldMarshaller {
                // As in FeaturedSectionTopic, the fragment's marshaller is a property and is
                // written into the same object.
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(carePlanTopic.marshaller) }
            }

            companion object {
                val `$responseFields` = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun map(reader: ResponseReader): Fragments {
                    // Reads the carePlanTopic fragment through CarePlanTopic.parse. A missing
                    // fragment throws at the `!!`.
                    val carePlanTopic = reader.readFragment<CarePlanTopic>(`$responseFields`[0]) { reader -> CarePlanTopic.parse(reader) }
                    return Fragments(carePlanTopic = carePlanTopic!!)
                }
            }
        }

        companion object {
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename first, then the fragment fields from the same reader.
             */
            fun map(reader: ResponseReader): SectionTopic {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                val fragments = Fragments.map(reader)
                return SectionTopic(
                        `__typename` = `__typename`,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * Tracking block of a FeaturedSection. It holds __typename plus the shared trackingData
     * fragment, which carries the parameter list.
     */
    data class TrackingData(
            val `__typename`: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                // The fragment writes its parameters into the same object right after __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Qualified as app.content.TrackingData because the nested TrackingData class of this query
         * would otherwise shadow the fragment type of the same name.
         */
        data class Fragments(val trackingData: app.content.TrackingData) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(trackingData.marshaller()) }
            }

            companion object {
                val `$responseFields` = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun map(reader: ResponseReader): Fragments {
                    // Uses the fully qualified fragment type for both the generic argument and the
                    // map call, so the nested class of the same name is not picked up by mistake.
                    val trackingData = reader.readFragment<app.content.TrackingData>(`$responseFields`[0]) { reader -> app.content.TrackingData.map(reader) }
                    return Fragments(trackingData = trackingData!!)
                }
            }
        }

        companion object {
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename, then the fragment from the same reader. Each of the two values
             * throws through `!!` if null.
             */
            fun map(reader: ResponseReader): TrackingData {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                val fragments = Fragments.map(reader)
                return TrackingData(
                        `__typename` = `__typename`,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * Same shape as TrackingData, but created only by Section.map for a section's trackingData
     * field.
     */
    data class TrackingData1(
            val `__typename`: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the same qualified fragment type as TrackingData.Fragments, so both tracking
         * classes expose identical parameter data.
         */
        data class Fragments(val trackingData: app.content.TrackingData) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(trackingData.marshaller()) }
            }

            companion object {
                val `$responseFields` = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun map(reader: ResponseReader): Fragments {
                    // Reads the tracking fragment from the current object. A null result fails at
                    // the `!!` below.
                    val trackingData = reader.readFragment<app.content.TrackingData>(`$responseFields`[0]) { reader -> app.content.TrackingData.map(reader) }
                    return Fragments(trackingData = trackingData!!)
                }
            }
        }

        companion object {
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename, then the fragment. This is reached only when Section.map finds a
             * non-null trackingData object.
             */
            fun map(reader: ResponseReader): TrackingData1 {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                val fragments = Fragments.map(reader)
                return TrackingData1(
                        `__typename` = `__typename`,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * Root catalog object. All eight properties are non-null, and each list holds non-null items,
     * so a null anywhere in these fields stops parsing instead of producing a partial catalog.
     */
    data class BrimeTec(
            val `__typename`: String,
            val headline: String,
            val description: String,
            val featuredSections: List<FeaturedSection>,
            val sectionsHeadline: String,
            val sections: List<Section>,
            val elements: List<Element>,
            val buttonTitle: String
    ) {
        /**
         * Writes fields in array order, 0 through 7. Each list item is written as a nested object
         * through its own marshaller, so the output has the same tree shape that map reads.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                writer.writeString(`$responseFields`[1], headline)
                writer.writeString(`$responseFields`[2], description)
                // The lambda receives a nullable list even though featuredSections is never null,
                // hence the safe call. An empty list is written as an empty JSON array.
                writer.writeList(`$responseFields`[3], featuredSections) { list, listItemWriter ->
                    list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                }
                writer.writeString(`$responseFields`[4], sectionsHeadline)
                writer.writeList(`$responseFields`[5], sections) { list, listItemWriter ->
                    list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                }
                writer.writeList(`$responseFields`[6], elements) { list, listItemWriter ->
                    list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                }
                writer.writeString(`$responseFields`[7], buttonTitle)
            }
        }

        companion object {
            /**
             * Positions: 0 __typename, 1 headline, 2 description, 3 featuredSections, 4
             * sectionsHeadline, 5 sections, 6 elements, 7 buttonTitle. Every entry passes false
             * for optional, matching the non-null properties. Inserting an entry shifts the
             * indices that both map and marshaller use.
             */
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("headline", "headline", null, false, null),
                    ResponseField.forString("description", "description", null, false, null),
                    ResponseField.forList("featuredSections", "featuredSections", null, false, null),
                    ResponseField.forString("sectionsHeadline", "sectionsHeadline", null, false, null),
                    ResponseField.forList("sections", "sections", null, false, null),
                    ResponseField.forList("elements", "elements", null, false, null),
                    ResponseField.forString("buttonTitle", "buttonTitle", null, false, null))

            /**
             * Reads the fields in index order. Each scalar goes through `!!`, so a missing or null
             * headline, for instance, throws NullPointerException and no BrimeTec is built.
             */
            fun map(reader: ResponseReader): BrimeTec {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                val headline = reader.readString(`$responseFields`[1])!!
                val description = reader.readString(`$responseFields`[2])!!
                // The first `!!` rejects a null list, and map { it!! } rejects null items. For
                // example, [obj, null] throws at the second item, while [] gives an empty list.
                // Each non-null item is read by FeaturedSection.map through a reader scoped to
                // that item.
                val featuredSections = reader.readList<FeaturedSection>(`$responseFields`[3]) { listItemReader ->
                    listItemReader.readObject<FeaturedSection> { reader -> FeaturedSection.Companion.map(reader) }
                }!!.map { it!! }
                val sectionsHeadline = reader.readString(`$responseFields`[4])!!
                // Same null rules as featuredSections. Each item goes to Section.map, which reads
                // the URL scalar with the adapters given to parse.
                val sections = reader.readList<Section>(`$responseFields`[5]) { listItemReader ->
                    listItemReader.readObject<Section> { reader -> Section.Companion.map(reader) }
                }!!.map { it!! }
                // Same null rules. Each item goes to Element.map, which reads the item's content
                // element fragment.
                val elements = reader.readList<Element>(`$responseFields`[6]) { listItemReader ->
                    listItemReader.readObject<Element> { reader -> Element.Companion.map(reader) }
                }!!.map { it!! }
                val buttonTitle = reader.readString(`$responseFields`[7])!!
                return BrimeTec(
                        `__typename` = `__typename`,
                        headline = headline,
                        description = description,
                        featuredSections = featuredSections,
                        sectionsHeadline = sectionsHeadline,
                        sections = sections,
                        elements = elements,
                        buttonTitle = buttonTitle
                )
            }
        }
    }

    /**
     * One entry of brimeTec.sections. It has a required image, title and topic list; only
     * trackingData may be null.
     */
    data class Section(
            val `__typename`: String,
            val image: String,
            val title: String,
            val sectionTopics: List<SectionTopic>,
            val trackingData: TrackingData1?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                // The cast is needed because writeCustom takes a CustomTypeField, and it succeeds
                // only because index 1 was built with forCustomType. Swapping array entries would
                // make it throw ClassCastException.
                writer.writeCustom(`$responseFields`[1] as ResponseField.CustomTypeField, image)
                writer.writeString(`$responseFields`[2], title)
                writer.writeList(`$responseFields`[3], sectionTopics) { list, listItemWriter ->
                    list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                }
                // A null trackingData passes a null marshaller, so the field is written as null
                // rather than left out.
                writer.writeObject(`$responseFields`[4], trackingData?.marshaller())
            }
        }

        companion object {
            /**
             * Index 1 is the URL custom scalar. Index 3 reads the JSON key sectionTopics, which is
             * the alias in the document, from schema field topics. Index 4 is the only entry
             * marked optional (true).
             */
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forList("sectionTopics", "topics", null, false, null),
                    ResponseField.forObject("trackingData", "trackingData", null, true, null))

            fun map(reader: ResponseReader): Section {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                // readCustomType converts the URL scalar with the scalar adapters supplied to
                // parse, typed here as String. The same cast rule as in marshaller applies.
                val image = reader.readCustomType<String>(`$responseFields`[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(`$responseFields`[2])!!
                // A null list or a null item throws, as in BrimeTec. An empty topics array gives
                // an empty list.
                val sectionTopics = reader.readList<SectionTopic>(`$responseFields`[3]) { listItemReader ->
                    listItemReader.readObject<SectionTopic> { reader -> SectionTopic.Companion.map(reader) }
                }!!.map { it!! }
                // No `!!` here, so a null or absent trackingData gives a Section whose
                // trackingData is null, and TrackingData1.map is not called.
                val trackingData = reader.readObject<TrackingData1>(`$responseFields`[4]) { reader -> TrackingData1.Companion.map(reader) }
                return Section(
                        `__typename` = `__typename`,
                        image = image,
                        title = title,
                        sectionTopics = sectionTopics,
                        trackingData = trackingData
                )
            }
        }
    }

    /**
     * One entry of brimeTec.featuredSections. Unlike Section it has no image, and its optional
     * tracking block uses the TrackingData class.
     */
    data class FeaturedSection(
            val `__typename`: String,
            val title: String,
            val featuredSectionTopics: List<FeaturedSectionTopic>,
            val trackingData: TrackingData?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(`$responseFields`[0], `__typename`)
                writer.writeString(`$responseFields`[1], title)
                // Topics are written as nested objects under the response key
                // featuredSectionTopics, so the output keeps the alias, not the schema name.
                writer.writeList(`$responseFields`[2], featuredSectionTopics) { list, listItemWriter ->
                    list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                }
                // A null trackingData is written as an explicit null, mirroring the nullable read
                // in map.
                writer.writeObject(`$responseFields`[3], trackingData?.marshaller())
            }
        }

        companion object {
            /**
             * Index 2 reads the alias featuredSectionTopics from schema field topics. Index 3 is
             * optional, and it is the only entry here that map reads without `!!`.
             */
            val `$responseFields` = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forList("featuredSectionTopics", "topics", null, false, null),
                    ResponseField.forObject("trackingData", "trackingData", null, true, null))

            /**
             * Reads the fields in index order. __typename, title and the topic list must be
             * non-null, while trackingData may be null.
             */
            fun map(reader: ResponseReader): FeaturedSection {
                val `__typename` = reader.readString(`$responseFields`[0])!!
                val title = reader.readString(`$responseFields`[1])!!
                // A null list or a null topic throws NullPointerException. Each present topic is
                // built by FeaturedSectionTopic.map.
                val featuredSectionTopics = reader.readList<FeaturedSectionTopic>(`$responseFields`[2]) { listItemReader ->
                    listItemReader.readObject<FeaturedSectionTopic> { reader -> FeaturedSectionTopic.Companion.map(reader) }
                }!!.map { it!! }
                // Null or absent tracking data yields null here instead of an exception.
                val trackingData = reader.readObject<TrackingData>(`$responseFields`[3]) { reader -> TrackingData.Companion.map(reader) }
                return FeaturedSection(
                        `__typename` = `__typename`,
                        title = title,
                        featuredSectionTopics = featuredSectionTopics,
                        trackingData = trackingData
                )
            }
        }
    }
}
