/*
 * Describes the GetRaffle GraphQL query, which takes one ID variable and returns a raffle that can
 * be a RaffleContent or a StatusInfo. Data wraps a non-null raffle. Raffle reads its __typename
 * and then passes the same reader to Fragments, which reads each fragment only under its type
 * condition, handing off to RaffleContent.map and StatusInfo.parse. The marshallers walk the same
 * structure back, writing __typename and then the fragments. QUERY_DOCUMENT holds the query with
 * every fragment it reaches through the content page, the form and the content elements, and many
 * selections use aliases such as form: formV2 or descriptionHtml: descriptionV2, so the response
 * keys follow the alias. The parse and composeRequestBody overloads end in
 * SimpleOperationResponseParser and OperationRequestBodyComposer, and they use
 * ScalarTypeAdapters.DEFAULT when no adapters are given.
 */
package app.graphql.weltevel

import app.content.RaffleContent
import app.content.StatusInfo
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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Loads one raffle: its content page and form, or, when it can't be joined, only a status info.
 */
data class GetRaffleQuery(val id: String) : Query<GetRaffleQuery.Data, GetRaffleQuery.Data, Operation.Variables> {

    /**
     * This field is marked JVM-transient so that serialization skips it. It reads id from the
     * enclosing instance, so equals and hashCode depend on id alone.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Supplies id under the variable name that the raffle field's argument descriptor refers
        // to.
        override fun valueMap(): Map<String, Any?> = mapOf("id" to id)

        // Encodes id through the ID scalar adapter, matching the $id: ID! declaration in
        // QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("id", CustomScalar.ID, id)
        }
    }

    /**
     * Root of the response. raffle is required, so a response without it fails in map.
     */
    data class Data(val raffle: Raffle) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], raffle.marshaller())
        }

        companion object {
            /**
             * The raffle field takes its id argument from the operation variable named id, not
             * from a literal. false marks the field as non-optional.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "raffle", "raffle",
                    mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), false, null
                )
            )

            /**
             * The !! throws if raffle is missing or null, so a response without a raffle fails
             * here rather than later.
             */
            fun map(reader: ResponseReader): Data = Data(reader.readObject(FIELDS[0]) { Raffle.map(it) }!!)
        }
    }

    /**
     * At most one fragment is set, the one whose type matches __typename.
     */
    data class Raffle(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first. The fragments then write their own fields into the same writer,
         * because the query spreads them directly in the raffle selection instead of nesting them
         * under a key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Each property is null unless the raffle's __typename matched that fragment's type
         * condition while reading.
         */
        data class Fragments(
            val raffleContent: RaffleContent?,
            val statusInfo: StatusInfo?
        ) {
            /**
             * Each fragment that is present writes its fields into the shared writer,
             * raffleContent first.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(raffleContent?.marshaller())
                writer.writeFragment(statusInfo?.marshaller())
            }

            companion object {
                /**
                 * Both entries use __typename as their key and differ only in their type
                 * condition. The reader compares the object's __typename against RaffleContent or
                 * StatusInfo to decide whether a fragment applies.
                 */
                private val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("RaffleContent")))
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("StatusInfo")))
                    )
                )

                /**
                 * readFragment runs its mapper only when the type condition matches and returns
                 * null otherwise. For example, a __typename of StatusInfo yields Fragments(null,
                 * statusInfo), and a type that matches neither yields both as null.
                 */
                fun map(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(FIELDS[0]) { RaffleContent.map(it) },
                    reader.readFragment(FIELDS[1]) { StatusInfo.parse(it) }
                )
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename as a plain string, then passes the same reader, not a nested one,
             * to Fragments.map. The fragment fields sit at the raffle's own level of the response.
             */
            fun map(reader: ResponseReader): Raffle = Raffle(
                reader.readString(FIELDS[0])!!,
                Fragments.map(reader)
            )
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the same variables object on every call, so id is fixed for the life of this query
     * instance.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is returned unchanged, so the wrapped type and the data type are the same.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser uses this mapper to build Data from the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { reader -> Data.map(reader) }

    /**
     * Every other parse overload ends in this call.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The two flags decide whether the body carries the persisted-query id from operationId() and
     * whether it carries QUERY_DOCUMENT.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * Sends the full document without a persisted-query id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    companion object {
        // Returned by operationId(). It is sent as the persisted-query id when composeRequestBody
        // is asked for one.
        const val OPERATION_ID: String = "53aee96eec8ba9cafe5c8fe5cf9a45a4de2fcd85e36956d4a0458790507dd6f4"

        /** The raffle's fragments and every fragment they spread, as the server expects them. */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query GetRaffle(${'$'}id: ID!) {\n" +
                "  raffle(id: ${'$'}id) {\n" +
                "    __typename\n" +
                "    ...raffleContent\n" +
                "    ...statusInfo\n" +
                "  }\n" +
                "}\n" +
                "fragment raffleContent on RaffleContent {\n" +
                "  __typename\n" +
                "  id\n" +
                "  intro {\n" +
                "    __typename\n" +
                "    ...contentPage\n" +
                "  }\n" +
                "  form: formV2 {\n" +
                "    __typename\n" +
                "    ...genericForm\n" +
                "  }\n" +
                "}\n" +
                "fragment genericForm on GenericForm {\n" +
                "  __typename\n" +
                "  elements {\n" +
                "    __typename\n" +
                "    ...genericFormElementInterface\n" +
                "    ...gameFormElementInterface\n" +
                "    ...consentsFormElement\n" +
                "    ...imageInputFormElement\n" +
                "    ...selectionFormElement\n" +
                "    ...textInputFormElement\n" +
                "    ...scratchGameFormElement\n" +
                "    ...lorraDorFormElement\n" +
                "  }\n" +
                "}\n" +
                "fragment genericFormElementInterface on GenericFormElementInterface {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  header {\n" +
                "    __typename\n" +
                "    ...formElementHeader\n" +
                "  }\n" +
                "  buttonTitle\n" +
                "  disclaimer\n" +
                "}\n" +
                "fragment gameFormElementInterface on GameFormElementInterface {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  buttonTitle\n" +
                "}\n" +
                "fragment consentsFormElement on ConsentsFormElement {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  header {\n" +
                "    __typename\n" +
                "    ...formElementHeader\n" +
                "  }\n" +
                "  buttonTitle\n" +
                "  consentItems {\n" +
                "    __typename\n" +
                "    id\n" +
                "    isChecked\n" +
                "    isRequired\n" +
                "    descriptionFoldout {\n" +
                "      __typename\n" +
                "      title\n" +
                "      preview\n" +
                "      body\n" +
                "    }\n" +
                "  }\n" +
                "  disclaimer\n" +
                "  requestPushPermission\n" +
                "}\n" +
                "fragment imageInputFormElement on ImageInputFormElement {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  header {\n" +
                "    __typename\n" +
                "    ...formElementHeader\n" +
                "  }\n" +
                "  buttonTitle\n" +
                "  minCount\n" +
                "  maxCount\n" +
                "  uploadButtonTitle\n" +
                "  disclaimer\n" +
                "}\n" +
                "fragment selectionFormElement on SelectionFormElement {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  header {\n" +
                "    __typename\n" +
                "    ...formElementHeader\n" +
                "  }\n" +
                "  buttonTitle\n" +
                "  layoutType\n" +
                "  selectionType\n" +
                "  options {\n" +
                "    __typename\n" +
                "    id\n" +
                "    image\n" +
                "    title\n" +
                "  }\n" +
                "  validOptionIds\n" +
                "  disclaimer\n" +
                "}\n" +
                "fragment textInputFormElement on TextInputFormElement {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  header {\n" +
                "    __typename\n" +
                "    ...formElementHeader\n" +
                "  }\n" +
                "  buttonTitle\n" +
                "  label\n" +
                "  placeholder\n" +
                "  isRequired\n" +
                "  validationPattern\n" +
                "  maxLength\n" +
                "  disclaimer\n" +
                "}\n" +
                "fragment scratchGameFormElement on ScratchGameFormElement {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  buttonTitle\n" +
                "  tutorial {\n" +
                "    __typename\n" +
                "    ...gameTutorialFormElement\n" +
                "  }\n" +
                "  foregroundImage\n" +
                "  backgroundImage\n" +
                "  minRevealValue\n" +
                "}\n" +
                "fragment lorraDorFormElement on LorraDorFormElement {\n" +
                "  __typename\n" +
                "  id\n" +
                "  screenTitle\n" +
                "  buttonTitle\n" +
                "  tutorial {\n" +
                "    __typename\n" +
                "    ...gameTutorialFormElement\n" +
                "  }\n" +
                "  backgroundImage\n" +
                "  collectibleImage\n" +
                "  collectorImage\n" +
                "  minCollectibleCount\n" +
                "}\n" +
                "fragment formElementHeader on FormElementHeader {\n" +
                "  __typename\n" +
                "  title\n" +
                "  subtitle\n" +
                "}\n" +
                "fragment gameTutorialFormElement on GameTutorialFormElement {\n" +
                "  __typename\n" +
                "  description\n" +
                "  startButtonTitle\n" +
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
                "}"
        )

        // The name must match the query name GetRaffle declared at the start of QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetRaffle"
        }
    }
}
