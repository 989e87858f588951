/*
 * Builds a GraphQL query that fetches one recommendation content page by its id and turns the
 * server's reply into typed objects. On the way out, the variables object carries the id, and
 * OperationRequestBodyComposer packs it with the minified query text and the operation id into a
 * request body. On the way back, every parse overload funnels into SimpleOperationResponseParser,
 * which uses responseFieldMapper, and reading then descends Data.parse,
 * RecommendationContentPage.parse, Fragments.parse and finally ContentPage.map. Each nested type
 * also has a marshaller that writes the same fields back out in the same shape. The only
 * per-instance state is the id, fixed at construction, so one instance can be composed and parsed
 * repeatedly.
 */
package app.content.query

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.ContentPage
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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * The id is the only constructor input and becomes the single query variable. Data serves both as
 * the operation's data type and as the wrapped result type, which is why wrapData can hand its
 * argument straight back.
 */
class GetRecommendationContentPageQuery(val id: String) : Query<GetRecommendationContentPageQuery.Data, GetRecommendationContentPageQuery.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier that is the same for every instance whatever the id. When
     * autoPersistQueries is true the composer sends it as the persisted-query hash, and
     * withQueryDocument decides whether the full text goes with it. Because it stands for the
     * query text, editing QUERY_DOCUMENT without replacing this value leaves the two out of step.
     */
    override fun operationId(): String {
        return "f7db1cb2d7d979754f12066d849079d2efc006622bcb8697ed214e0cce986c60"
    }

    /**
     * Returns the shared minified text, identical for every instance; the id never appears in it
     * and reaches the server only through variables.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the per-instance variables object built at construction, so repeated calls hand back
     * the same object rather than rebuilding it.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Main composing overload: both flags pass through unchanged, the variables object supplies
     * the id, and scalarTypeAdapters decides how the RECOMMENDATIONID custom scalar is encoded in
     * the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Gives the response parser its entry point. Each call builds a new mapper with no state of
     * its own, and all field reading is done by the companion parse functions below, starting at
     * Data.parse.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            /**
             * Receives a reader on the reply's data object. Anything Data.parse throws, such as
             * the NullPointerException from a missing required field, propagates out of parsing
             * instead of being turned into a partial result.
             */
            override fun map(responseReader: ResponseReader): Data {
                return Data.parse(responseReader)
            }
        }
    }

    /**
     * Identity, because the data type and the wrapped type are the same class; a null argument is
     * returned as null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Every parse overload ends here. SimpleOperationResponseParser reads the JSON reply from
     * source, maps the data part through this query's responseFieldMapper, and returns it in a
     * Response together with any errors the reply carries.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetRecommendationContentPageQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so the byte form
     * shares the stream path above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetRecommendationContentPageQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * This overload and the next use ScalarTypeAdapters.DEFAULT, so any adapter a caller
     * registered for custom scalars is not applied on these paths; pass the adapters explicitly
     * when they matter.
     */
    override fun parse(source: BufferedSource): Response<GetRecommendationContentPageQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    /**
     * Trace for bytes: parse(byteString) calls parse(byteString, DEFAULT), which wraps them in a
     * Buffer and calls parse(source, DEFAULT), which reaches SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString): Response<GetRecommendationContentPageQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Fixed to no persisted-query hash and the full query text included, so a body built here
     * never relies on the server already knowing operationId.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Chains to the overload above with ScalarTypeAdapters.DEFAULT, giving the same false/true
     * flag pair.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the shared name object, the same for every instance.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Equality depends only on id. For example, two instances built with "a" compare equal, while
     * "a" and "b" do not, whatever object identity they have.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetRecommendationContentPageQuery) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    /**
     * Uses the same single field as equals, so equal queries always produce equal hash codes, as
     * the equals/hashCode contract requires.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Shows only the id, the one value that tells instances apart.
     */
    override fun toString(): String {
        return "GetRecommendationContentPageQuery(id=$id)"
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call with the single entry id. The key must match the $id
        // variable declared in QUERY_DOCUMENT and the variableName in Data.FIELDS; renaming one
        // without the others leaves the argument bound to a variable that has no value.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["id"] = id
            return result
        }

        // Returns a new marshaller on each call. It writes the variables into the request JSON and
        // is used by the composer when the body is built.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // writeCustom routes the id through whatever adapter the ScalarTypeAdapters
                    // given to the composer holds for CustomScalar.RECOMMENDATIONID, matching the
                    // RecommendationId! type the document declares for $id.
                    writer.writeCustom("id", CustomScalar.RECOMMENDATIONID, id)
                }
            }
        }
    }
    /**
     * Shared by all instances; both values are built once when the companion is first used, so the
     * minify call on the long document runs a single time.
     */
    public companion object {
        /**
         * The returned name must equal the one written after the query keyword in QUERY_DOCUMENT,
         * GetRecommendationContentPage, so that both describe the same operation.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetRecommendationContentPage"
            }
        }

        /**
         * Query text sent to the server, minified once into a compact string. It asks for
         * recommendationContentPage with $id and selects every field through fragments, starting
         * from contentPage. __typename is requested at each level so readers can tell which
         * concrete header, element or card each object is. Aliases such as elements: elementsV3
         * rename fields in the reply, so readers must use the alias names. ${'$'} yields a literal
         * dollar sign, because a bare $id inside a Kotlin string would be interpolated as the
         * property id.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query GetRecommendationContentPage(${'$'}id: RecommendationId!) {\n" +
                "  recommendationContentPage(id: ${'$'}id) {\n" +
                "    __typename\n" +
                "    ...contentPage\n" +
                "  }\n" +
                "}\n" +
                "fragment contentPage on ContentPage {\n" +
                "  __typename\n" +
                "  favorizationContentId\n" +
                "  header {\n" +
                "    __typename\n" +
                "    ...contentHeader\n" +
                "  }\n" +
                "  elements: elementsV3 {\n" +
                "    __typename\n" +
                "    ...contentElement\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment contentHeader on ContentHeader {\n" +
                "  __typename\n" +
                "  ...pagesContentHeader\n" +
                "  ...centerTitleChipContentHeader\n" +
                "  ...fullscreenImageContentHeader\n" +
                "  ...defaultContentHeader\n" +
                "}\n" +
                "fragment pagesContentHeader on PagesContentHeader {\n" +
                "  __typename\n" +
                "  aspectRatio\n" +
                "  pages {\n" +
                "    __typename\n" +
                "    image\n" +
                "    icon\n" +
                "    target\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment centerTitleChipContentHeader on CenterTitleChipContentHeader {\n" +
                "  __typename\n" +
                "  animationType\n" +
                "  image\n" +
                "  title\n" +
                "  centerTitleChip: chip {\n" +
                "    __typename\n" +
                "    ...contentChip\n" +
                "  }\n" +
                "}\n" +
                "fragment fullscreenImageContentHeader on FullscreenImageContentHeader {\n" +
                "  __typename\n" +
                "  fullscreenImage: image\n" +
                "  fullscreenImageTitle: title\n" +
                "  fullscreenImageSubtitle: subtitle\n" +
                "  fullscreenImageDescription: description\n" +
                "  fullscreenImageBottomImage: bottomImage\n" +
                "  fullscreenImageBottomDescription: bottomDescription\n" +
                "}\n" +
                "fragment defaultContentHeader on DefaultContentHeader {\n" +
                "  __typename\n" +
                "  title\n" +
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
                "fragment contentChip on ContentChip {\n" +
                "  __typename\n" +
                "  icon\n" +
                "  title\n" +
                "}\n" +
                "fragment contentElement on ContentElement {\n" +
                "  __typename\n" +
                "  ...attributedIntroContentElement\n" +
                "  ...attributedListContentElement\n" +
                "  ...attributedTaggedImageContentElement\n" +
                "  ...torviRixContentElement\n" +
                "  ...bottomImageCtaCardContentElement\n" +
                "  ...bottomInfoImageCardsContentElement\n" +
                "  ...calendarTipOverviewContentElement\n" +
                "  ...chipsContentElement\n" +
                "  ...circledTextListContentElement\n" +
                "  ...circleImageGalleryContentElement\n" +
                "  ...couponContentElement\n" +
                "  ...feedbackContentElement\n" +
                "  ...imageCardPagesContentElement\n" +
                "  ...infiniteAttributedListCardsContentElement\n" +
                "  ...infiniteCalendarCardContentElement\n" +
                "  ...landscapeCardsContentElement\n" +
                "  ...manualContentElement\n" +
                "  ...marketingTeaserContentElement\n" +
                "  ...valneVoContentElement\n" +
                "  ...productOffersContentElement\n" +
                "  ...quantifiedProductOffersContentElement\n" +
                "  ...speechBubbleContentElement\n" +
                "  ...textIntroContentElement\n" +
                "  ...titleChipContentElement\n" +
                "  ...titleImageTilesContentElement\n" +
                "  ...topImageCardsContentElement\n" +
                "}\n" +
                "fragment attributedIntroContentElement on AttributedIntroContentElement {\n" +
                "  __typename\n" +
                "  teaserText\n" +
                "  headline\n" +
                "  attributes {\n" +
                "    __typename\n" +
                "    ...contentAttribute\n" +
                "  }\n" +
                "  descriptionLargeHtml: descriptionLargeV2\n" +
                "  descriptionHtml: descriptionV2\n" +
                "  styledLink: link {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "  secondaryStyledLink: secondaryLink {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "  disclaimer\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment attributedListContentElement on AttributedListContentElement {\n" +
                "  __typename\n" +
                "  attributedListTextHeader: textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  listHeadline\n" +
                "  items {\n" +
                "    __typename\n" +
                "    image\n" +
                "    title\n" +
                "    attributes {\n" +
                "      __typename\n" +
                "      ...contentAttribute\n" +
                "    }\n" +
                "    target\n" +
                "    favorizationContentId\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "  attributedListLink: link {\n" +
                "    __typename\n" +
                "    ...link\n" +
                "  }\n" +
                "}\n" +
                "fragment attributedTaggedImageContentElement on AttributedTaggedImageContentElement {\n" +
                "  __typename\n" +
                "  chip {\n" +
                "    __typename\n" +
                "    ...contentChip\n" +
                "  }\n" +
                "  image\n" +
                "  title\n" +
                "  attributes {\n" +
                "    __typename\n" +
                "    ...contentAttribute\n" +
                "  }\n" +
                "  target\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment torviRixContentElement on TorviRixContentElement {\n" +
                "  __typename\n" +
                "  topImage\n" +
                "  bottomImage\n" +
                "  torviRixContentElementTitle: title\n" +
                "  points\n" +
                "  subtitle\n" +
                "  torviRixContentElementLink: link {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "}\n" +
                "fragment bottomImageCtaCardContentElement on BottomImageCtaCardContentElement {\n" +
                "  __typename\n" +
                "  title\n" +
                "  subtitle\n" +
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
                "fragment bottomInfoImageCardsContentElement on BottomInfoImageCardsContentElement {\n" +
                "  __typename\n" +
                "  bottomInfoImageCardsTextHeader: textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  bottomInfoImageCards: cards {\n" +
                "    __typename\n" +
                "    image\n" +
                "    title\n" +
                "    bottomImage\n" +
                "    bottomTitle\n" +
                "    bottomSubtitle\n" +
                "    target\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "    favorizationContentId\n" +
                "  }\n" +
                "}\n" +
                "fragment calendarTipOverviewContentElement on CalendarTipOverviewContentElement {\n" +
                "  __typename\n" +
                "  textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  title\n" +
                "  icon\n" +
                "  tips {\n" +
                "    __typename\n" +
                "    ...attributedTaggedImageContentElement\n" +
                "  }\n" +
                "}\n" +
                "fragment chipsContentElement on ChipsContentElement {\n" +
                "  __typename\n" +
                "  textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  chipsTargetChips: chips {\n" +
                "    __typename\n" +
                "    target\n" +
                "    icon\n" +
                "    title\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment circledTextListContentElement on CircledTextListContentElement {\n" +
                "  __typename\n" +
                "  textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  items {\n" +
                "    __typename\n" +
                "    circledText\n" +
                "    title\n" +
                "  }\n" +
                "}\n" +
                "fragment circleImageGalleryContentElement on CircleImageGalleryContentElement {\n" +
                "  __typename\n" +
                "  circleImageGalleryTextHeader: textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  circleImageGalleryItems: items {\n" +
                "    __typename\n" +
                "    image\n" +
                "    title\n" +
                "    target\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment couponContentElement on CouponContentElement {\n" +
                "  __typename\n" +
                "  couponImage: image\n" +
                "  imageTitle\n" +
                "  title\n" +
                "  couponSubtitle: subtitle\n" +
                "  validUntil\n" +
                "  target\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment feedbackContentElement on FeedbackContentElement {\n" +
                "  __typename\n" +
                "  notRatedTitle\n" +
                "  ratedTitle\n" +
                "  contentId\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment imageCardPagesContentElement on ImageCardPagesContentElement {\n" +
                "  __typename\n" +
                "  imageCardPagesTextHeader: textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  pages {\n" +
                "    __typename\n" +
                "    image\n" +
                "    title\n" +
                "    description\n" +
                "    chip {\n" +
                "      __typename\n" +
                "      ...contentChip\n" +
                "    }\n" +
                "    favorizationContentId\n" +
                "    target\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "  }\n" +
                "  unlimitedText\n" +
                "}\n" +
                "fragment infiniteAttributedListCardsContentElement on InfiniteAttributedListCardsContentElement {\n" +
                "  __typename\n" +
                "  infiniteAttributedListCardsHeadline: headline\n" +
                "  infiniteAttributedListCards: cards {\n" +
                "    __typename\n" +
                "    title\n" +
                "    link {\n" +
                "      __typename\n" +
                "      ...link\n" +
                "    }\n" +
                "    items {\n" +
                "      __typename\n" +
                "      image\n" +
                "      title\n" +
                "      attributes {\n" +
                "        __typename\n" +
                "        icon\n" +
                "        title\n" +
                "      }\n" +
                "      target\n" +
                "      trackingData {\n" +
                "        __typename\n" +
                "        ...trackingData\n" +
                "      }\n" +
                "      favorizationContentId\n" +
                "    }\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment infiniteCalendarCardContentElement on InfiniteCalendarCardContentElement {\n" +
                "  __typename\n" +
                "  image\n" +
                "  infiniteCalendarCards: cards {\n" +
                "    __typename\n" +
                "    ... infiniteAttributedCalendarCard\n" +
                "    ... infiniteCalendarListCard\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment landscapeCardsContentElement on LandscapeCardsContentElement {\n" +
                "  __typename\n" +
                "  cards {\n" +
                "    __typename\n" +
                "    ... on RecommendationCard {\n" +
                "      icon\n" +
                "      image\n" +
                "      title\n" +
                "      subtitle\n" +
                "      description\n" +
                "      link {\n" +
                "        __typename\n" +
                "        ...link\n" +
                "      }\n" +
                "      trackingData {\n" +
                "        __typename\n" +
                "        ...trackingData\n" +
                "      }\n" +
                "    }\n" +
                "    ... on BackgroundImageCtaCard {\n" +
                "      image\n" +
                "      title\n" +
                "      description\n" +
                "      styledLink: link {\n" +
                "        __typename\n" +
                "        ...styledLink\n" +
                "      }\n" +
                "      trackingData {\n" +
                "        __typename\n" +
                "        ...trackingData\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment manualContentElement on ManualContentElement {\n" +
                "  __typename\n" +
                "  headline\n" +
                "  steps {\n" +
                "    __typename\n" +
                "    headline\n" +
                "    description\n" +
                "    image\n" +
                "  }\n" +
                "  styledLink: link {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment marketingTeaserContentElement on MarketingTeaserContentElement {\n" +
                "  __typename\n" +
                "  closableId\n" +
                "  marketingTeaserTitle: title\n" +
                "  description\n" +
                "  marketingTeaserImage: image\n" +
                "  aspectRatio\n" +
                "  target\n" +
                "  descriptionTarget\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment valneVoContentElement on ValneVoContentElement {\n" +
                "  __typename\n" +
                "  id\n" +
                "  title\n" +
                "  headline\n" +
                "  minScoreTitle\n" +
                "  maxScoreTitle\n" +
                "  buttonTitle\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment productOffersContentElement on ProductOffersContentElement {\n" +
                "  __typename\n" +
                "  productOffersTextHeader: textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  offers {\n" +
                "    __typename\n" +
                "    image\n" +
                "    title\n" +
                "    energyEfficiencyLabel {\n" +
                "      __typename\n" +
                "      ...energyLabel\n" +
                "    }\n" +
                "    infoText\n" +
                "    formattedPrice {\n" +
                "      __typename\n" +
                "      ...formattedPrice\n" +
                "    }\n" +
                "    priceOld\n" +
                "    priceInfo\n" +
                "    rating\n" +
                "    target\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "  }\n" +
                "  expiry\n" +
                "  productOffersLink:  link {\n" +
                "    __typename\n" +
                "    ...link\n" +
                "  }\n" +
                "}\n" +
                "fragment quantifiedProductOffersContentElement on QuantifiedProductOffersContentElement {\n" +
                "  __typename\n" +
                "  textHeader: textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  addText\n" +
                "  addToCartText\n" +
                "  offers {\n" +
                "    __typename\n" +
                "    ...quantifiedProductOffer\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment speechBubbleContentElement on SpeechBubbleContentElement {\n" +
                "  __typename\n" +
                "  backgroundImage\n" +
                "  titleImage\n" +
                "  title\n" +
                "  description\n" +
                "  speechBubbleLink : link {\n" +
                "    __typename\n" +
                "    ...link\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment textIntroContentElement on TextIntroContentElement {\n" +
                "  __typename\n" +
                "  textIntroTeaserText: teaserText\n" +
                "  textIntroHeadline: headline\n" +
                "  textIntroTitle: title\n" +
                "  textIntroDescription: description\n" +
                "  textIntroStyledLink: link {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "  textIntroSecondaryStyledLink: secondaryLink {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "  expertIcon: icon\n" +
                "  expertTitle: iconTitle\n" +
                "  expertDescription: iconDescription\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment titleChipContentElement on TitleChipContentElement {\n" +
                "  __typename\n" +
                "  title\n" +
                "  chip {\n" +
                "    __typename\n" +
                "    ...contentChip\n" +
                "  }\n" +
                "  target\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment titleImageTilesContentElement on TitleImageTilesContentElement {\n" +
                "  __typename\n" +
                "  titleImageTilesTextHeader: textHeader {\n" +
                "    __typename\n" +
                "    ...textContentElementHeader\n" +
                "  }\n" +
                "  tiles {\n" +
                "    __typename\n" +
                "    image\n" +
                "    title\n" +
                "    target\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "    favorizationContentId\n" +
                "  }\n" +
                "  titleImageTilesLink: link {\n" +
                "    __typename\n" +
                "    ...link\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment topImageCardsContentElement on TopImageCardsContentElement {\n" +
                "  __typename\n" +
                "  headline\n" +
                "  topImageCards: cards {\n" +
                "    __typename\n" +
                "    image\n" +
                "    title\n" +
                "    target\n" +
                "    teaserText\n" +
                "    centerImage\n" +
                "    icon\n" +
                "    chip {\n" +
                "      __typename\n" +
                "      ...contentChip\n" +
                "    }\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "    favorizationContentId\n" +
                "  }\n" +
                "}\n" +
                "fragment contentAttribute on ContentAttribute {\n" +
                "  __typename\n" +
                "  icon\n" +
                "  title\n" +
                "}\n" +
                "fragment styledLink on StyledLink {\n" +
                "  __typename\n" +
                "  style\n" +
                "  title\n" +
                "  url\n" +
                "  icon\n" +
                "}\n" +
                "fragment textContentElementHeader on TextContentElementHeader {\n" +
                "  __typename\n" +
                "  teaserText\n" +
                "  headline\n" +
                "  description: descriptionLarge\n" +
                "}\n" +
                "fragment link on Link {\n" +
                "  __typename\n" +
                "  title\n" +
                "  url\n" +
                "}\n" +
                "fragment infiniteAttributedCalendarCard on AttributedCalendarCard {\n" +
                "  __typename\n" +
                "  headline\n" +
                "  chip {\n" +
                "    __typename\n" +
                "    ...contentChip\n" +
                "  }\n" +
                "  description\n" +
                "  attributes {\n" +
                "    __typename\n" +
                "    ...contentAttribute\n" +
                "  }\n" +
                "  styledLink: link {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment infiniteCalendarListCard on CalendarListCard {\n" +
                "  __typename\n" +
                "  headline\n" +
                "  icon\n" +
                "  subHeadline\n" +
                "  items {\n" +
                "    __typename\n" +
                "    title\n" +
                "    chip {\n" +
                "      __typename\n" +
                "      ...contentChip\n" +
                "    }\n" +
                "  }\n" +
                "  styledLink: link {\n" +
                "    __typename\n" +
                "    ...styledLink\n" +
                "  }\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}\n" +
                "fragment energyLabel on EnergyEfficiencyLabel {\n" +
                "  __typename\n" +
                "  text\n" +
                "  color\n" +
                "  showClassRange\n" +
                "}\n" +
                "fragment formattedPrice on FormattedPrice {\n" +
                "  __typename\n" +
                "  preDecimals\n" +
                "  decimalSeparator\n" +
                "  decimals\n" +
                "  currency\n" +
                "  disclaimerSymbols\n" +
                "}\n" +
                "fragment quantifiedProductOffer on QuantifiedProductOffer {\n" +
                "  __typename\n" +
                "  productId\n" +
                "  quantity\n" +
                "  image\n" +
                "  title\n" +
                "  energyEfficiencyLabel {\n" +
                "    __typename\n" +
                "    ...energyLabel\n" +
                "  }\n" +
                "  infoText\n" +
                "  formattedPrice {\n" +
                "    __typename\n" +
                "    ...formattedPrice\n" +
                "  }\n" +
                "  priceOld\n" +
                "  priceInfo\n" +
                "  rating\n" +
                "  target\n" +
                "  trackingData {\n" +
                "    __typename\n" +
                "    ...trackingData\n" +
                "  }\n" +
                "}"
        )
    }

    /**
     * Root of the parsed reply. Its single field is non-null, so an instance always holds a page;
     * a reply without one fails inside parse rather than producing an empty Data.
     */
    data class Data(
        val recommendationContentPage: RecommendationContentPage,
    ) : Operation.Data {
        /**
         * Writes the page back under FIELDS[0], the same descriptor used to read it, so the
         * written shape matches what parse expects; the nested page supplies its own marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], recommendationContentPage.marshaller())
            }
        }

        public companion object {
            /**
             * Describes the one root field. Response name and field name are both
             * recommendationContentPage, its id argument is a reference to the variable named id
             * rather than a literal value, and false marks the field as not optional. Both parse
             * and marshaller use index 0.
             */
            private val FIELDS = arrayOf(
            ResponseField.forObject("recommendationContentPage",
                                                                "recommendationContentPage",
                                                                mapOf("id"
            to mapOf("kind" to "Variable",
                                                                "variableName" to "id")),
                                                                false,
                                                                null)
            )

            /**
             * Reads the root object and hands the nested reader to
             * RecommendationContentPage.parse. The !! turns a null object into a
             * NullPointerException, so a reply with a null page is rejected here.
             */
            fun parse(reader: ResponseReader): Data {
                return Data(
                    recommendationContentPage =
                            reader.readObject<RecommendationContentPage>(FIELDS[0]) { reader ->
                                RecommendationContentPage.parse(reader)
                            }!!
                )
            }
        }
    }

    /**
     * Wraps the page object. __typename is read as a plain field, while everything else comes
     * through Fragments from the same object reader.
     */
    public data class RecommendationContentPage(
          val __typename: String,
          val fragments: Fragments,
    ) {
        /**
         * Returns a new marshaller each call; it writes this object's fields in the same order
         * that parse reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Runs against the same writer after __typename, so the fragment's fields land
                // flat beside __typename in one object rather than under a nested key.
                fragments.marshaller().marshal(writer)
            }
        }

        public companion object {
            /**
             * Descriptors for the required string field __typename with no arguments; parse and
             * marshaller both use FIELDS[0].
             */
            private val FIELDS = arrayOf(
            ResponseField.forString("__typename",
                                                            "__typename",
                                                            null,
                                                            false,
                                                            null),
            ResponseField.forString("__typename",
                                                            "__typename",
                                                            null,
                                                            false,
                                                            null)
            )

            /**
             * Reads __typename before Fragments.parse, and both calls use the same reader, so the
             * fragment sees the same object. The !! throws a NullPointerException when __typename
             * is null.
             */
            fun parse(reader: ResponseReader): RecommendationContentPage {
                return RecommendationContentPage(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.parse(reader)
                )
            }
        }

        /**
         * Holds the fragment data; contentPage is its only fragment and is read by ContentPage.map
         * from the page object's reader.
         */
        public data class Fragments(
              val contentPage: ContentPage,
        ) {
            /**
             * writeFragment passes ContentPage's marshaller to the current object's writer instead
             * of opening a new field, keeping the output flat.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(contentPage.marshaller())
                }
            }

            public companion object {
                /**
                 * Fragment descriptor keyed on __typename with null conditions, so it carries no
                 * type condition.
                 */
                private val FIELDS = arrayOf(
                ResponseField.forFragment("__typename",
                                                                "__typename",
                                                                null)
                )

                /**
                 * Reads the contentPage fragment from the page object. The !! throws a
                 * NullPointerException if readFragment returns null, so every Fragments instance
                 * holds a page.
                 */
                fun parse(reader: ResponseReader): Fragments {
                    return Fragments(
                        contentPage = reader.readFragment<ContentPage>(FIELDS[0]) { reader ->
                            ContentPage.map(reader)
                        }!!
                    )
                }
            }
        }
    }
}
