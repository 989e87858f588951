/*
 * Defines an Apollo GraphQL query operation with no variables that asks for the welraRio list and
 * turns the JSON response into nested immutable Kotlin data classes. On the read side, parse hands
 * the bytes to the library's SimpleOperationResponseParser, and the mapper from
 * responseFieldMapper builds Data. Data builds one WelraRio per list entry, and each WelraRio
 * gives its own object reader to Fragments and then to ContentElement. The marshaller methods walk
 * the same tree the other way, writing each level into a ResponseWriter. On the request side,
 * every value is fixed: composeRequestBody pairs the constant document with empty variables, and
 * name() and operationId() return constants.
 */
package app.content.query

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Response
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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

/**
 * Query with no variables that fetches the expert centre content list. Response parsing goes Data,
 * then each WelraRio, then its Fragments, then ContentElement. Each level's marshaller writes
 * back in the same shape, so written data can be read again by the matching invoke.
 */
class GetWelraRioQuery : Query<GetWelraRioQuery.Data, GetWelraRioQuery.Data, Operation.Variables> {

    /**
     * One element of the welraRio list. It carries its own __typename plus the ContentElement
     * fragment data read from that same object.
     */
    data class WelraRio(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then the fragment fields into the same writer. This mirrors
         * invoke, which reads both from one object, so a written record parses back into an equal
         * WelraRio.
         */
        fun marshaller(): ResponseFieldMarshaller{
            // ResponseFieldMarshaller.invoke only wraps the lambda, so nothing is written until a
            // caller passes a writer to marshal. __typename is written under responseFields[0] of
            // WelraRio's companion, the same descriptor that invoke reads it from, so the written
            // key and the read key come from one place and cannot drift apart.
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(responseFields[0], __typename)
                // The fragment marshaller receives this same writer, not a nested one, so the
                // fragment's fields land in the same object as __typename. If they were written
                // into a child object, Fragments(reader) would no longer find them, because it
                // reads from the item's own reader.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the single fragment spread on each welraRio item. It exists so the fragment
         * can be read and written independently of the __typename field.
         */
        data class Fragments(
            val contentElement: ContentElement
        ) {
            /**
             * The returned marshaller only delegates and writes no field of its own, so any change
             * to what the fragment writes belongs in ContentElement.marshaller.
             * WelraRio.marshaller calls this after writing __typename into the same object.
             */
            fun marshaller(): ResponseFieldMarshaller {
                // writeFragment hands ContentElement's marshaller to the current writer and opens
                // no new key, unlike writeObject. This matches readFragment on the parsing side,
                // which also reads from the enclosing object.
                return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(contentElement.marshaller())
                }
            }

            /**
             * Because this is a companion object, the descriptor array is built once, when the
             * class is initialised, and every parse of every Fragments reuses it instead of
             * rebuilding it.
             */
            companion object {
                /**
                 * Holds one fragment descriptor keyed on __typename, and index 0 is the only one
                 * that invoke passes to readFragment. The third argument, null, attaches no
                 * conditions to the descriptor.
                 */
                private val responseFields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Takes the same reader as the enclosing WelraRio, not a nested one. So the
                 * fragment's fields are read from the same JSON object as __typename. The !! makes
                 * parsing throw if the reader yields no fragment, rather than building a Fragments
                 * with a null element.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The type argument ContentElement fixes what the lambda must return. The
                    // lambda does nothing beyond calling the ContentElement constructor with the
                    // reader it is given, so all field-level parsing of the fragment lives in
                    // ContentElement, not in this file.
                    val contentElement = reader.readFragment<ContentElement>(
                        responseFields[0]
                    ) { fragmentReader: ResponseReader ->
                        ContentElement(fragmentReader)
                    }!!

                    // This line is reached only with a non-null element, because the !! above
                    // throws first. A Fragments value therefore always holds a real
                    // ContentElement.
                    return Fragments(contentElement)
                }
            }
        }

        /**
         * Holds the parsing entry for one welraRio item. Data.invoke calls it once for each list
         * element, passing that element's object reader.
         */
        companion object {
            /**
             * Holds the field descriptors for an item. The fourth argument to forString, false,
             * marks __typename as non-optional, in line with the !! in invoke. In this class, both
             * marshaller and invoke use only index 0.
             */
            private val responseFields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Kotlin evaluates constructor arguments left to right, so __typename is read before
             * the fragment. Both reads use the one reader that was passed in, so both values come
             * from the same JSON object. For example, an item holding "__typename": "X" plus the
             * fragment's fields yields WelraRio("X", Fragments(ContentElement(...))).
             */
            operator fun invoke(reader: ResponseReader): WelraRio {
                // A missing or null __typename makes the !! throw a NullPointerException. That
                // exception propagates out of the readObject lambda in Data.invoke, so one bad
                // item fails the whole Data instead of dropping just that entry.
                return WelraRio(
                    reader.readString(responseFields[0])!!,
                    Fragments(reader)
                )
            }
        }
    }

    /**
     * Root of the response. welraRio is never null here, because invoke rejects a null list
     * and null entries before construction.
     */
    data class Data(
        val welraRio: List<WelraRio>
    ): Operation.Data {

        /**
         * Writes Data back in the shape that Data.invoke reads: one list under the welraRio key,
         * with each entry written as a nested object by that item's own marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // The callback types items as nullable, so the ?. guards the iteration. With an empty
            // welraRio, forEach runs zero times and an empty list is written under the key, which
            // Data.invoke parses back into an empty list.
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeList(
                    responseFields[0],
                    welraRio
                ) { items: List<WelraRio>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    items?.forEach { item: WelraRio ->
                        listItemWriter.writeObject(
                            item.marshaller()
                        )
                    }
                }
            }
        }

        /**
         * Holds the single root field descriptor and the parser that responseFieldMapper forwards
         * to. Both are static, so every Data parse and write shares them.
         */
        companion object {
            /**
             * The false argument declares welraRio non-optional. readList in invoke and writeList
             * in marshaller both take this one descriptor, so the root key they use is always the
             * same.
             */
            private val responseFields = arrayOf(
                ResponseField.forList("welraRio", "welraRio", null, false, null)
            )

            /**
             * The list itself is non-optional, and a null list throws through the first !!. An
             * empty list is accepted and gives an empty welraRio. Each element is parsed with
             * WelraRio, which reuses the element's reader for both __typename and the
             * fragment.
             */
            operator fun invoke(reader: ResponseReader): Data {
                // For example, a JSON list of two objects yields Data with two WelraRio in the
                // same order, because map keeps order. A list of [object, null] throws at it!! on
                // the second entry, so the caller gets an exception and no partial Data.
                return Data(
                    reader.readList<WelraRio>(
                        responseFields[0]
                    ) { listItemReader: ResponseReader.ListItemReader ->
                        listItemReader.readObject<WelraRio> { itemReader: ResponseReader ->
                            WelraRio(itemReader)
                        }
                    }!!.map { it!! } // every entry of the list is required
                )
            }
        }

    }

    /**
     * Holds static state shared by every GetWelraRioQuery instance. The document text and the
     * operation name are built once here and returned by queryDocument() and name(), so every
     * instance sends identical text.
     */
    companion object {
        /**
         * Contains the query plus every fragment it reaches. welraRio spreads contentElement,
         * which spreads one fragment per content type, and those spread shared fragments such as
         * trackingData, styledLink and link. GraphQL requires each spread fragment to be defined
         * in the same document, so remove a definition only after removing every spread of it.
         * Aliases such as descriptionHtml: descriptionV2 make the alias the response key. Inline
         * fragments such as "on RecommendationCard" select their fields only for objects of that
         * type. minify collapses whitespace, so the indentation here only aids reading.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify("query GetWelraRio {\n" +
                "  welraRio {\n" +
                "    __typename\n" +
                "    ...contentElement\n" +
                "  }\n" +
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
                "fragment trackingData on TrackingData {\n" +
                "  __typename\n" +
                "  parameters {\n" +
                "    __typename\n" +
                "    key\n" +
                "    value\n" +
                "    type\n" +
                "  }\n" +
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
                "fragment contentChip on ContentChip {\n" +
                "  __typename\n" +
                "  icon\n" +
                "  title\n" +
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
                "}")
        /**
         * Must equal the operation name declared in queryDocument, GetWelraRio.
         */
        private val operationName: OperationName = object : OperationName {
            // Returns only the bare operation name. The query keyword and the selection set come
            // from queryDocument, which declares the same name after "query".
            override fun name() = "GetWelraRio"
        }
    }

    /**
     * Returns the text that the companion already minified once, so repeated calls do no string
     * work and all return the same instance.
     */
    override fun queryDocument(): String = queryDocument


    /**
     * This is the main parse path: all three other parse overloads end up here. The library parser
     * reads JSON from source and uses this operation to build Data, and scalarTypeAdapters is
     * passed through unchanged.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetWelraRioQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a fresh okio Buffer, which is a BufferedSource, and delegates to the
     * source overload above with the same adapters. The Buffer is local to this call and is not
     * kept.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetWelraRioQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Supplies ScalarTypeAdapters.DEFAULT and otherwise behaves exactly like the two-argument
     * source overload.
     */
    override fun parse(source: BufferedSource): Response<GetWelraRioQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    /**
     * Chains through the ByteString overload, so the bytes are first copied into a Buffer and then
     * parsed with the default adapters.
     */
    override fun parse(byteString: ByteString): Response<GetWelraRioQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Sets autoPersistQueries to false and withQueryDocument to true, so the body from this
     * overload always carries the query document. Callers who need other flags must use the
     * three-argument form.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * This is the shortest form: it uses the default adapters and the same fixed flags as the
     * overload above, because it delegates to it.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the shared companion instance, so every call on every instance yields the same
     * OperationName object.
     */
    override fun name() = operationName

    /**
     * Data is both the response type and the wrapped type in the Query declaration, so no
     * conversion is needed. A null input comes back as null.
     */
    override fun wrapData(data: Data?) = data

    /**
     * This query declares no variables, so the library's shared empty-variables value is returned,
     * and the request body carries no variable values.
     */
    override fun variables() =
        Operation.EMPTY_VARIABLES

    /**
     * The entry point for parsing. The reader given here is positioned at the top-level data
     * object, which holds the welraRio key.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data>{
        // Creates a fresh mapper on every call. The mapper holds no state and only forwards the
        // reader to Data's companion invoke, so it makes no difference whether a caller reuses it
        // or asks again.
        return ResponseFieldMapper.invoke { responseReader: ResponseReader ->
            Data(responseReader)
        }
    }

    /**
     * In this overload the caller chooses both flags, for example autoPersistQueries true with
     * withQueryDocument false, and they reach the composer unchanged. The two shorter overloads
     * fix them to false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes this operation itself to the composer, so the composer takes what it needs from
        // the methods above instead of receiving separate copies of the document or variables.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns a fixed string as-is. It is not computed from queryDocument at runtime, so editing
     * the document leaves this value unchanged.
     */
    override fun operationId(): String = "5db2889245635de2fa1da08bc8acc10a73e34193ad9f76f8c7102d019ce07cd0"
}
