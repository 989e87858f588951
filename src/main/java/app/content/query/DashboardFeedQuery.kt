/*
 * Defines the GetDashboardFeed GraphQL query for the Apollo runtime. It supplies the query text,
 * the operation name and an empty variable set so the library can build a request body, and it
 * turns a JSON response back into typed objects. Parsing starts in the parse overloads and goes
 * through the library parser, which uses responseFieldMapper. DataFieldMapper then hands the
 * reader to Data.fromResponse, which calls DashboardFeed.fromResponse for each list item, and that
 * in turn calls Fragments.fromResponse, which passes the fragment fields to ContentElement. The
 * marshaller methods write the same tree back out in the same order. Field descriptors are fixed
 * arrays in companion objects and are looked up by position, so each array and the code that reads
 * and writes it must change together.
 */
package app.content.query

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.ContentElement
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
import okio.ByteString

/**
 * The data type and the wrapped type are both Data. Operation.Variables is used as it is because
 * the query declares no arguments. The class has no fields, so one instance can be reused for any
 * number of requests.
 */
class DashboardFeedQuery : Query<DashboardFeedQuery.Data, DashboardFeedQuery.Data, Operation.Variables> {
  /**
   * Returns a fixed identifier string. Nothing in this class derives it from QUERY_DOCUMENT or
   * checks it against that text, so editing the query leaves this value unchanged.
   */
  override fun operationId(): String {
    return "8e0b208d3857c574d3b999dc77e6b49f8452427034b8fc20ac2ff63c6a85ed91"
  }

  /**
   * Returns the text that was minified once in the companion object, so repeated calls do no
   * string work.
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * This is the identity because the data type and the wrapped type are the same. A null input,
   * such as a response with no data object, comes back as null.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * The query declares no variables, so the shared empty set is returned. Adding an argument to
   * the query text would also need a Variables type here, because requests are built from both.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * Every parse overload ends here. The library parser reads the response JSON from source and
   * maps its data object through responseFieldMapper, so the feed itself is built by the
   * fromResponse chain further down. The scalar adapters are passed on unchanged.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<DashboardFeedQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wraps the bytes in a new okio Buffer so that ByteString input takes the same BufferedSource
   * path as the first overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<DashboardFeedQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Uses ScalarTypeAdapters.DEFAULT when the caller gives no custom scalar adapters. The
   * ByteString form on the next line also goes through the Buffer-wrapping overload before it
   * reaches the parser.
   */
  override fun parse(source: BufferedSource): Response<DashboardFeedQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<DashboardFeedQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional arguments match the four-argument overload below: autoPersistQueries is false
   * and withQueryDocument is true. Bodies built here therefore always include the full
   * QUERY_DOCUMENT text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Builds the same body as the overload above, using the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the single shared OPERATION_NAME object rather than creating a new one on each call.
   */
  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Creates a new mapper on every call. The mapper holds no state, so the only cost is the
   * allocation, and mappers from different calls behave the same.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return DataFieldMapper()
  }

/**
 * Lets the caller set both composer flags. For example, passing autoPersistQueries as true and
 * withQueryDocument as false asks the composer to leave the query text out of the body.
 */
public override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  /**
   * This wrapper type includes the data delivered by the query
   */
  data class Data(
    val dashboardFeed: List<DashboardFeed>
  ) : Operation.Data {
    /**
     * The write order mirrors fromResponse: one list under the descriptor at index 0, with each
     * element written by its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      // The lambda's list parameter is nullable to fit the library callback, and the ?. skips
      // writing items when it is null. dashboardFeed itself is declared non-null, so here it is
      // always passed a list, though that list may be empty.
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], dashboardFeed) { it: List<DashboardFeed>?, listItemWriter ->
            it?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
      }
    }

    /**
     * Holds the descriptor table and the read entry point for Data, shared by all instances.
     */
    companion object {
      /**
       * There is one descriptor: the response key and the field name are both dashboardFeed, with
       * no arguments, not optional and no conditions. Its position, 0, is what marshaller and
       * fromResponse index.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forList("dashboardFeed", "dashboardFeed", null, false, null)
        )

      /**
       * Reads the dashboardFeed list and builds each element from a nested object reader. An empty
       * JSON array gives an empty list.
       */
      fun fromResponse(reader: ResponseReader): Data {
        // Both !! operators turn a null list, or any null element, into a NullPointerException
        // instead of a partial result. For example, an array holding one valid entry followed by
        // null fails at the second element, so no Data is returned even though the first entry
        // parsed.
        return Data(
          dashboardFeed = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
            listItemReader.readObject { reader ->
              DashboardFeed.fromResponse(reader)
            }
          }!!.map { it!! }
        )}
    }
  }

  /**
   * Represents one feed entry: its concrete GraphQL type name, plus the fields brought in by the
   * contentElement fragment spread. Those fragment fields arrive in the same JSON object as
   * __typename, not in a nested object.
   */
  data class DashboardFeed(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Produces a writer callback. Nothing is written until the caller invokes it.
     */
    fun marshaller(): ResponseFieldMarshaller {
      // __typename goes first under the descriptor at index 0, which is the same descriptor
      // fromResponse reads.
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment fields go into the same writer straight after __typename. This mirrors
        // fromResponse, which reads both from one reader, so an entry written here has the shape
        // that entry parsing expects.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the descriptors and the read entry point for one feed entry.
     */
    companion object {
      /**
       * These are __typename descriptors marked as required. Both fromResponse and marshaller use
       * only index 0.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * __typename is required, so a null value throws at the !! before the fragment is read.
       */
      fun fromResponse(reader: ResponseReader): DashboardFeed {
        // The same reader is then passed to Fragments.fromResponse, so the fragment fields must be
        // present in this entry's own JSON object. The result is built only if both steps succeed.
        return DashboardFeed(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.fromResponse(reader)
        ) }
    }

    /**
     * Holds the ContentElement parsed from the contentElement spread, keeping fragment data apart
     * from DashboardFeed's own __typename field.
     */
    data class Fragments(
      val contentElement: ContentElement
    ) {
      /**
       * Produces a writer callback that writes only the fragment.
       */
      fun marshaller(): ResponseFieldMarshaller {
        // Hands the whole write to ContentElement's own marshaller through writeFragment, so which
        // fields come out depends entirely on that class.
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(contentElement.marshaller())
        }
      }

      /**
       * Holds the fragment descriptor and the read entry point for the fragment holder.
       */
      companion object {
        /**
         * This fragment descriptor is keyed by __typename and has no type conditions. It is the
         * only entry, and it is what readFragment receives below.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

        /**
         * Builds the holder from the fragment reader that the library passes to the lambda.
         */
        fun fromResponse(reader: ResponseReader): Fragments {
          // The fragment reader is passed to ContentElement.invoke, and a result is required. If
          // readFragment yields null, the !! throws a NullPointerException, and the parse of the
          // whole Data object fails with it.
          return Fragments(
            contentElement = reader.readFragment(RESPONSE_FIELDS[0]) {
                it -> ContentElement.invoke(it) }!!
          )}
      }
    }
  }

  /**
   * Companion values are created when the class is initialized, so the long document is minified
   * only once per process.
   */
  companion object {
    /**
     * The text is one operation followed by fragment definitions. GraphQL requires every spread
     * fragment, such as ...trackingData, to be defined in the same document, and every defined
     * fragment to be used, so adding or removing a spread can require a matching change to a
     * definition. Aliases such as torviRixContentElementTitle give same-named fields in different
     * type fragments their own response keys, so they cannot clash in one object. Where a fragment
     * header is split across two literals, the trailing space after "on" keeps the type name a
     * separate token.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetDashboardFeed {\n"
        + "  dashboardFeed {\n"
        + "    __typename\n"
        + "    ...contentElement\n"
        + "  }\n"
        + "}\n"
        + "fragment contentElement on ContentElement {\n"
        + "  __typename\n"
        + "  ...attributedIntroContentElement\n"
        + "  ...attributedListContentElement\n"
        + "  ...attributedTaggedImageContentElement\n"
        + "  ...torviRixContentElement\n"
        + "  ...bottomImageCtaCardContentElement\n"
        + "  ...bottomInfoImageCardsContentElement\n"
        + "  ...calendarTipOverviewContentElement\n"
        + "  ...chipsContentElement\n"
        + "  ...circledTextListContentElement\n"
        + "  ...circleImageGalleryContentElement\n"
        + "  ...couponContentElement\n"
        + "  ...feedbackContentElement\n"
        + "  ...imageCardPagesContentElement\n"
        + "  ...infiniteAttributedListCardsContentElement\n"
        + "  ...infiniteCalendarCardContentElement\n"
        + "  ...landscapeCardsContentElement\n"
        + "  ...manualContentElement\n"
        + "  ...marketingTeaserContentElement\n"
        + "  ...valneVoContentElement\n"
        + "  ...productOffersContentElement\n"
        + "  ...quantifiedProductOffersContentElement\n"
        + "  ...speechBubbleContentElement\n"
        + "  ...textIntroContentElement\n"
        + "  ...titleChipContentElement\n"
        + "  ...titleImageTilesContentElement\n"
        + "  ...topImageCardsContentElement\n"
        + "}\n"
        + "fragment attributedIntroContentElement on AttributedIntroContentElement {\n"
        + "  __typename\n"
        + "  teaserText\n"
        + "  headline\n"
        + "  attributes {\n"
        + "    __typename\n"
        + "    ...contentAttribute\n"
        + "  }\n"
        + "  descriptionLargeHtml: descriptionLargeV2\n"
        + "  descriptionHtml: descriptionV2\n"
        + "  styledLink: link {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "  secondaryStyledLink: secondaryLink {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "  disclaimer\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment attributedListContentElement on AttributedListContentElement {\n"
        + "  __typename\n"
        + "  attributedListTextHeader: textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  listHeadline\n"
        + "  items {\n"
        + "    __typename\n"
        + "    image\n"
        + "    title\n"
        + "    attributes {\n"
        + "      __typename\n"
        + "      ...contentAttribute\n"
        + "    }\n"
        + "    target\n"
        + "    favorizationContentId\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "  attributedListLink: link {\n"
        + "    __typename\n"
        + "    ...link\n"
        + "  }\n"
        + "}\n"
        + "fragment attributedTaggedImageContentElement on AttributedTaggedImageContentElement {\n"
        + "  __typename\n"
        + "  chip {\n"
        + "    __typename\n"
        + "    ...contentChip\n"
        + "  }\n"
        + "  image\n"
        + "  title\n"
        + "  attributes {\n"
        + "    __typename\n"
        + "    ...contentAttribute\n"
        + "  }\n"
        + "  target\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment torviRixContentElement on TorviRixContentElement {\n"
        + "  __typename\n"
        + "  topImage\n"
        + "  bottomImage\n"
        + "  torviRixContentElementTitle: title\n"
        + "  points\n"
        + "  subtitle\n"
        + "  torviRixContentElementLink: link {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "}\n"
        + "fragment bottomImageCtaCardContentElement on BottomImageCtaCardContentElement {\n"
        + "  __typename\n"
        + "  title\n"
        + "  subtitle\n"
        + "  image\n"
        + "  link {\n"
        + "    __typename\n"
        + "    ...link\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment bottomInfoImageCardsContentElement on BottomInfoImageCardsContentElement {\n"
        + "  __typename\n"
        + "  bottomInfoImageCardsTextHeader: textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  bottomInfoImageCards: cards {\n"
        + "    __typename\n"
        + "    image\n"
        + "    title\n"
        + "    bottomImage\n"
        + "    bottomTitle\n"
        + "    bottomSubtitle\n"
        + "    target\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "    favorizationContentId\n"
        + "  }\n"
        + "}\n"
        + "fragment calendarTipOverviewContentElement on CalendarTipOverviewContentElement {\n"
        + "  __typename\n"
        + "  textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  title\n"
        + "  icon\n"
        + "  tips {\n"
        + "    __typename\n"
        + "    ...attributedTaggedImageContentElement\n"
        + "  }\n"
        + "}\n"
        + "fragment chipsContentElement on ChipsContentElement {\n"
        + "  __typename\n"
        + "  textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  chipsTargetChips: chips {\n"
        + "    __typename\n"
        + "    target\n"
        + "    icon\n"
        + "    title\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment circledTextListContentElement on CircledTextListContentElement {\n"
        + "  __typename\n"
        + "  textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  items {\n"
        + "    __typename\n"
        + "    circledText\n"
        + "    title\n"
        + "  }\n"
        + "}\n"
        + "fragment circleImageGalleryContentElement on CircleImageGalleryContentElement {\n"
        + "  __typename\n"
        + "  circleImageGalleryTextHeader: textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  circleImageGalleryItems: items {\n"
        + "    __typename\n"
        + "    image\n"
        + "    title\n"
        + "    target\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment couponContentElement on CouponContentElement {\n"
        + "  __typename\n"
        + "  couponImage: image\n"
        + "  imageTitle\n"
        + "  title\n"
        + "  couponSubtitle: subtitle\n"
        + "  validUntil\n"
        + "  target\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment feedbackContentElement on FeedbackContentElement {\n"
        + "  __typename\n"
        + "  notRatedTitle\n"
        + "  ratedTitle\n"
        + "  contentId\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment imageCardPagesContentElement on ImageCardPagesContentElement {\n"
        + "  __typename\n"
        + "  imageCardPagesTextHeader: textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  pages {\n"
        + "    __typename\n"
        + "    image\n"
        + "    title\n"
        + "    description\n"
        + "    chip {\n"
        + "      __typename\n"
        + "      ...contentChip\n"
        + "    }\n"
        + "    favorizationContentId\n"
        + "    target\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "  }\n"
        + "  unlimitedText\n"
        + "}\n"
        + "fragment infiniteAttributedListCardsContentElement on "
        + "InfiniteAttributedListCardsContentElement {\n"
        + "  __typename\n"
        + "  infiniteAttributedListCardsHeadline: headline\n"
        + "  infiniteAttributedListCards: cards {\n"
        + "    __typename\n"
        + "    title\n"
        + "    link {\n"
        + "      __typename\n"
        + "      ...link\n"
        + "    }\n"
        + "    items {\n"
        + "      __typename\n"
        + "      image\n"
        + "      title\n"
        + "      attributes {\n"
        + "        __typename\n"
        + "        icon\n"
        + "        title\n"
        + "      }\n"
        + "      target\n"
        + "      trackingData {\n"
        + "        __typename\n"
        + "        ...trackingData\n"
        + "      }\n"
        + "      favorizationContentId\n"
        + "    }\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment infiniteCalendarCardContentElement on InfiniteCalendarCardContentElement {\n"
        + "  __typename\n"
        + "  image\n"
        + "  infiniteCalendarCards: cards {\n"
        + "    __typename\n"
        + "    ... infiniteAttributedCalendarCard\n"
        + "    ... infiniteCalendarListCard\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment landscapeCardsContentElement on LandscapeCardsContentElement {\n"
        + "  __typename\n"
        + "  cards {\n"
        + "    __typename\n"
        + "    ... on RecommendationCard {\n"
        + "      icon\n"
        + "      image\n"
        + "      title\n"
        + "      subtitle\n"
        + "      description\n"
        + "      link {\n"
        + "        __typename\n"
        + "        ...link\n"
        + "      }\n"
        + "      trackingData {\n"
        + "        __typename\n"
        + "        ...trackingData\n"
        + "      }\n"
        + "    }\n"
        + "    ... on BackgroundImageCtaCard {\n"
        + "      image\n"
        + "      title\n"
        + "      description\n"
        + "      styledLink: link {\n"
        + "        __typename\n"
        + "        ...styledLink\n"
        + "      }\n"
        + "      trackingData {\n"
        + "        __typename\n"
        + "        ...trackingData\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment manualContentElement on ManualContentElement {\n"
        + "  __typename\n"
        + "  headline\n"
        + "  steps {\n"
        + "    __typename\n"
        + "    headline\n"
        + "    description\n"
        + "    image\n"
        + "  }\n"
        + "  styledLink: link {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment marketingTeaserContentElement on MarketingTeaserContentElement {\n"
        + "  __typename\n"
        + "  closableId\n"
        + "  marketingTeaserTitle: title\n"
        + "  description\n"
        + "  marketingTeaserImage: image\n"
        + "  aspectRatio\n"
        + "  target\n"
        + "  descriptionTarget\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment valneVoContentElement on ValneVoContentElement {\n"
        + "  __typename\n"
        + "  id\n"
        + "  title\n"
        + "  headline\n"
        + "  minScoreTitle\n"
        + "  maxScoreTitle\n"
        + "  buttonTitle\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment productOffersContentElement on ProductOffersContentElement {\n"
        + "  __typename\n"
        + "  productOffersTextHeader: textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  offers {\n"
        + "    __typename\n"
        + "    image\n"
        + "    title\n"
        + "    energyEfficiencyLabel {\n"
        + "      __typename\n"
        + "      ...energyLabel\n"
        + "    }\n"
        + "    infoText\n"
        + "    formattedPrice {\n"
        + "      __typename\n"
        + "      ...formattedPrice\n"
        + "    }\n"
        + "    priceOld\n"
        + "    priceInfo\n"
        + "    rating\n"
        + "    target\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "  }\n"
        + "  expiry\n"
        + "  productOffersLink:  link {\n"
        + "    __typename\n"
        + "    ...link\n"
        + "  }\n"
        + "}\n"
        + "fragment quantifiedProductOffersContentElement on "
        + "QuantifiedProductOffersContentElement {\n"
        + "  __typename\n"
        + "  textHeader: textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  addText\n"
        + "  addToCartText\n"
        + "  offers {\n"
        + "    __typename\n"
        + "    ...quantifiedProductOffer\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment speechBubbleContentElement on SpeechBubbleContentElement {\n"
        + "  __typename\n"
        + "  backgroundImage\n"
        + "  titleImage\n"
        + "  title\n"
        + "  description\n"
        + "  speechBubbleLink : link {\n"
        + "    __typename\n"
        + "    ...link\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment textIntroContentElement on TextIntroContentElement {\n"
        + "  __typename\n"
        + "  textIntroTeaserText: teaserText\n"
        + "  textIntroHeadline: headline\n"
        + "  textIntroTitle: title\n"
        + "  textIntroDescription: description\n"
        + "  textIntroStyledLink: link {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "  textIntroSecondaryStyledLink: secondaryLink {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "  expertIcon: icon\n"
        + "  expertTitle: iconTitle\n"
        + "  expertDescription: iconDescription\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment titleChipContentElement on TitleChipContentElement {\n"
        + "  __typename\n"
        + "  title\n"
        + "  chip {\n"
        + "    __typename\n"
        + "    ...contentChip\n"
        + "  }\n"
        + "  target\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment titleImageTilesContentElement on TitleImageTilesContentElement {\n"
        + "  __typename\n"
        + "  titleImageTilesTextHeader: textHeader {\n"
        + "    __typename\n"
        + "    ...textContentElementHeader\n"
        + "  }\n"
        + "  tiles {\n"
        + "    __typename\n"
        + "    image\n"
        + "    title\n"
        + "    target\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "    favorizationContentId\n"
        + "  }\n"
        + "  titleImageTilesLink: link {\n"
        + "    __typename\n"
        + "    ...link\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment topImageCardsContentElement on TopImageCardsContentElement {\n"
        + "  __typename\n"
        + "  headline\n"
        + "  topImageCards: cards {\n"
        + "    __typename\n"
        + "    image\n"
        + "    title\n"
        + "    target\n"
        + "    teaserText\n"
        + "    centerImage\n"
        + "    icon\n"
        + "    chip {\n"
        + "      __typename\n"
        + "      ...contentChip\n"
        + "    }\n"
        + "    trackingData {\n"
        + "      __typename\n"
        + "      ...trackingData\n"
        + "    }\n"
        + "    favorizationContentId\n"
        + "  }\n"
        + "}\n"
        + "fragment contentAttribute on ContentAttribute {\n"
        + "  __typename\n"
        + "  icon\n"
        + "  title\n"
        + "}\n"
        + "fragment styledLink on StyledLink {\n"
        + "  __typename\n"
        + "  style\n"
        + "  title\n"
        + "  url\n"
        + "  icon\n"
        + "}\n"
        + "fragment trackingData on TrackingData {\n"
        + "  __typename\n"
        + "  parameters {\n"
        + "    __typename\n"
        + "    key\n"
        + "    value\n"
        + "    type\n"
        + "  }\n"
        + "}\n"
        + "fragment textContentElementHeader on TextContentElementHeader {\n"
        + "  __typename\n"
        + "  teaserText\n"
        + "  headline\n"
        + "  description: descriptionLarge\n"
        + "}\n"
        + "fragment link on Link {\n"
        + "  __typename\n"
        + "  title\n"
        + "  url\n"
        + "}\n"
        + "fragment contentChip on ContentChip {\n"
        + "  __typename\n"
        + "  icon\n"
        + "  title\n"
        + "}\n"
        + "fragment infiniteAttributedCalendarCard on AttributedCalendarCard {\n"
        + "  __typename\n"
        + "  headline\n"
        + "  chip {\n"
        + "    __typename\n"
        + "    ...contentChip\n"
        + "  }\n"
        + "  description\n"
        + "  attributes {\n"
        + "    __typename\n"
        + "    ...contentAttribute\n"
        + "  }\n"
        + "  styledLink: link {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment infiniteCalendarListCard on CalendarListCard {\n"
        + "  __typename\n"
        + "  headline\n"
        + "  icon\n"
        + "  subHeadline\n"
        + "  items {\n"
        + "    __typename\n"
        + "    title\n"
        + "    chip {\n"
        + "      __typename\n"
        + "      ...contentChip\n"
        + "    }\n"
        + "  }\n"
        + "  styledLink: link {\n"
        + "    __typename\n"
        + "    ...styledLink\n"
        + "  }\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}\n"
        + "fragment energyLabel on EnergyEfficiencyLabel {\n"
        + "  __typename\n"
        + "  text\n"
        + "  color\n"
        + "  showClassRange\n"
        + "}\n"
        + "fragment formattedPrice on FormattedPrice {\n"
        + "  __typename\n"
        + "  preDecimals\n"
        + "  decimalSeparator\n"
        + "  decimals\n"
        + "  currency\n"
        + "  disclaimerSymbols\n"
        + "}\n"
        + "fragment quantifiedProductOffer on QuantifiedProductOffer {\n"
        + "  __typename\n"
        + "  productId\n"
        + "  quantity\n"
        + "  image\n"
        + "  title\n"
        + "  energyEfficiencyLabel {\n"
        + "    __typename\n"
        + "    ...energyLabel\n"
        + "  }\n"
        + "  infoText\n"
        + "  formattedPrice {\n"
        + "    __typename\n"
        + "    ...formattedPrice\n"
        + "  }\n"
        + "  priceOld\n"
        + "  priceInfo\n"
        + "  rating\n"
        + "  target\n"
        + "  trackingData {\n"
        + "    __typename\n"
        + "    ...trackingData\n"
        + "  }\n"
        + "}")

    /**
     * Created once and shared by every name() call. It holds no state beyond the returned string.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // This must stay equal to the name after query in QUERY_DOCUMENT, because a composed request
      // body carries this name alongside the query text.
      override fun name(): String {
        return "GetDashboardFeed"
      }
    }
  }

  /**
   * A stateless adapter that connects the library's mapper interface to Data.fromResponse. name()
   * is the only thing that creates it.
   */
  class DataFieldMapper : ResponseFieldMapper<Data> {
    /**
     * Passes the library's reader straight through, so any NullPointerException thrown by the !!
     * checks in the fromResponse chain reaches the parser unchanged.
     */
    override fun map(responseReader: ResponseReader): Data {
      return Data.fromResponse(responseReader)
    }
  }
}
