/*
 * Defines a GraphQL query that fetches one notification content page by its id and turns the JSON
 * reply into typed Kotlin objects. A caller builds the query with an id. The variables object puts
 * that id into the request, and composeRequestBody serialises the text in operationDocument
 * together with those variables. On the way back, every parse overload ends in the library parser,
 * which uses responseFieldMapper to build Data, then NotificationContentPage, then its Fragments,
 * which hand the same reader to ContentPage.map. Each model class also has a marshaller that
 * writes its fields back in the order they were read.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * One query instance per page id, and the id is its only state. The same id feeds the request
 * variables and decides equality. Data is both the parsed type and the wrapped type, so the
 * library hands callers exactly what responseFieldMapper builds.
 */
class GetNotificationContentPageQuery(val id: String) :
    Query<GetNotificationContentPageQuery.Data, GetNotificationContentPageQuery.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier string. Nothing in this class computes it from operationDocument,
     * so editing the query text leaves this value as it is.
     */
    override fun operationId(): String = "ab5942f447d4c937d795bf6252b0957c9129cc28bde511d96d9a13a456807f6b"

    /**
     * Hands back the minified text kept in the companion object, so the document is built once per
     * class load rather than once per call.
     */
    override fun queryDocument(): String = operationDocument

    /**
     * The overload that every other parse variant ends in. The library parser reads the JSON reply
     * from source, builds Data through responseFieldMapper and passes it through wrapData, using
     * scalarTypeAdapters for custom scalar values.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetNotificationContentPageQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so byte input takes
     * the same path as stream input. The buffer is local and is not reused between calls.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetNotificationContentPageQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Uses ScalarTypeAdapters.DEFAULT, so only the library's default scalar adapters apply, with
     * no adapters registered by the caller.
     */
    override fun parse(source: BufferedSource): Response<GetNotificationContentPageQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    /**
     * Same default adapters as the stream overload; it goes through the ByteString overload above
     * and therefore also through a new Buffer.
     */
    override fun parse(byteString: ByteString): Response<GetNotificationContentPageQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Calls the composer with autoPersistQueries false and withQueryDocument true, so the body
     * carries the full query text rather than relying on the server already knowing the operation.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Shortcut for the common case: default scalar adapters, full document, no persisted-query
     * mode.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * The name returned here must match the name after the query keyword in operationDocument,
     * GetNotificationContentPage, so that the request and the document describe the same
     * operation.
     */
    override fun name(): OperationName = operationName

    /**
     * The field is marked transient, so Java serialisation leaves it out. Its anonymous object
     * only wraps the id, which stays in the id property.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new mutable map on every call, keyed by variable name, so changing the returned
        // map does not change later requests.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The key "id" has to match the $id variable declared in operationDocument and the
            // variableName in Data's RESPONSE_FIELDS. If any of the three were renamed alone, the
            // server would not receive a value for $id.
            this["id"] = id
        }

        // Writes the variable through the ID custom scalar instead of as a plain string, so the
        // scalarTypeAdapters passed to composeRequestBody decide how the value is encoded. The id
        // property is non-null, so a value is always written.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("id",
                CustomScalar.ID,
                id
            )
        }
    }

    /**
     * Returns the same variables object every time instead of building a new one per request.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Identity wrapping: Data needs no extra wrapper type, and a null reply stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A new mapper object is created on each call. It holds no state and only forwards the reader
     * to Data's companion invoke, which starts the chain of nested reads.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // Calls the companion operator invoke, not the primary constructor, because the argument
        // is a ResponseReader rather than a NotificationContentPage.
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    /**
     * Full form used when callers need other choices. With autoPersistQueries true and
     * withQueryDocument false, for example, the body leaves out the query text; the composer
     * decides what to send in its place.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Equality rests only on id, so GetNotificationContentPageQuery("42") equals another instance
     * built with "42". That lets equal requests be matched, for example as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetNotificationContentPageQuery) return false
        // Two instances of this class with different ids are never equal. The identity check above
        // only skips this comparison for the same object.
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes id alone, which keeps hashCode consistent with equals: equal queries share an id and
     * therefore a hash.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Shows only the id, the one piece of state, for example
     * GetNotificationContentPageQuery(id=42).
     */
    override fun toString(): String = "GetNotificationContentPageQuery(id=$id)"

    /**
     * Root of the reply. The field is non-null, so a Data value always holds a page; a reply
     * without the field cannot produce one.
     */
    data class Data(
        val notificationContentPage: NotificationContentPage
    ) : Operation.Data {
        /**
         * Writes the page as an object under RESPONSE_FIELDS[0], so the key matches the key used
         * when reading.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], notificationContentPage.marshaller())
        }

        companion object {
            /**
             * The single entry describes the notificationContentPage field. Its response name and
             * field name are equal because the query gives it no alias. The argument map marks id
             * as a Variable whose value comes from the operation variable named id, not from a
             * literal. The false means the field is not optional, and the null means it has no
             * include or skip conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "notificationContentPage",
                    "notificationContentPage",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * readObject returns null when the reply holds no object for the field. The !! then
             * throws a NullPointerException, so a missing page is an error here rather than a null
             * inside Data.
             */
            operator fun invoke(responseReader: ResponseReader): Data = Data(
                notificationContentPage = responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> NotificationContentPage(reader) }!!
            )
        }
    }

    /**
     * The object read from the notificationContentPage field. __typename names its concrete
     * GraphQL type, and the ContentPage fields sit in Fragments because the query spreads
     * ...contentPage straight into this object.
     */
    data class NotificationContentPage(
        val `__typename`: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment fields into the same writer. This mirrors
         * the flat JSON shape, where fragment fields sit next to __typename and are not nested
         * under their own key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], `__typename`)
            // Passes the current writer to the fragment marshaller instead of opening a new
            // object, so the ContentPage fields land at the same level as __typename.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only index 0 is read or written in this class; both entries describe the same
             * non-optional __typename string field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then builds Fragments from the same reader. Both read from the one
             * JSON object, because the fragment fields are not nested. A missing __typename makes
             * !! throw a NullPointerException.
             */
            operator fun invoke(responseReader: ResponseReader): NotificationContentPage = NotificationContentPage(
                `__typename` = responseReader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(responseReader)
            )
        }

        /**
         * Holds the ContentPage fragment data read from the enclosing object. The fragment always
         * applies, because the field that reads it sets no type condition.
         */
        data class Fragments(
            val contentPage: ContentPage
        ) {
            /**
             * Delegates all writing to ContentPage's own marshaller through writeFragment, so the
             * fragment's fields are written without an extra key around them.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(contentPage.marshaller())
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename with null conditions, so no type
                 * condition restricts it and readFragment is expected to read the fragment for any
                 * value of __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * ContentPage.map receives the reader for the current object and builds the whole
                 * fragment, including header, elements and trackingData. If readFragment returns
                 * null, the !! throws a NullPointerException.
                 */
                operator fun invoke(responseReader: ResponseReader): Fragments = Fragments(
                    contentPage = responseReader.readFragment(RESPONSE_FIELDS[0]) { reader -> ContentPage.map(reader) }!!
                )
            }
        }
    }

    companion object {
        /**
         * The triple-quoted text is a raw string, where $id would start a Kotlin template, so
         * ${'$'} inserts a literal dollar sign: ${'$'}id becomes $id in the query. trimMargin
         * removes each line's indent up to and including the | mark, and
         * QueryDocumentMinifier.minify then compacts the result. GraphQL rejects a document that
         * spreads a fragment it does not define, or that defines a fragment nothing uses. Adding
         * or removing a spread therefore needs the matching fragment definition added or removed
         * too. Aliases such as elements: elementsV3 change the JSON key in the reply to the alias.
         */
        val operationDocument: String = QueryDocumentMinifier.minify("""
            |query GetNotificationContentPage(${'$'}id: ID!) {
            |  notificationContentPage(id: ${'$'}id) {
            |    __typename
            |    ...contentPage
            |  }
            |}
            |fragment contentPage on ContentPage {
            |  __typename
            |  favorizationContentId
            |  header {
            |    __typename
            |    ...contentHeader
            |  }
            |  elements: elementsV3 {
            |    __typename
            |    ...contentElement
            |  }
            |  trackingData {
            |    __typename
            |    ...trackingData
            |  }
            |}
            |fragment contentHeader on ContentHeader {
            |  __typename
            |  ...pagesContentHeader
            |  ...centerTitleChipContentHeader
            |  ...fullscreenImageContentHeader
            |  ...defaultContentHeader
            |}
            |fragment pagesContentHeader on PagesContentHeader {
            |  __typename
            |  aspectRatio
            |  pages {
            |    __typename
            |    image
            |    icon
            |    target
            |    trackingData {
            |      __typename
            |      ...trackingData
            |    }
            |  }
            |}
            |fragment centerTitleChipContentHeader on CenterTitleChipContentHeader {
            |  __typename
            |  animationType
            |  image
            |  title
            |  centerTitleChip: chip {
            |    __typename
            |    ...contentChip
            |  }
            |}
            |fragment fullscreenImageContentHeader on FullscreenImageContentHeader {
            |  __typename
            |  fullscreenImage: image
            |  fullscreenImageTitle: title
            |  fullscreenImageSubtitle: subtitle
            |  fullscreenImageDescription: description
            |  fullscreenImageBottomImage: bottomImage
            |  fullscreenImageBottomDescription: bottomDescription
            |}
            |fragment defaultContentHeader on DefaultContentHeader {
            |  __typename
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
            |fragment contentChip on ContentChip {
            |  __typename
            |  icon
            |  title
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
        """.trimMargin())

        /**
         * Created once in the companion object and shared by every instance through name(). Its
         * text must equal the operation name in operationDocument.
         */
        val operationName: OperationName = object : OperationName {
            override fun name(): String = "GetNotificationContentPage"
        }
    }
}
