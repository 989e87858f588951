/*
 * Maps the contentElement GraphQL fragment between Apollo's response reader and writer. Reading
 * goes through the companion invoke operators. The outer one reads __typename and then hands the
 * same reader to Fragments, whose invoke tries each type-conditioned entry and asks that element
 * type's own reader to build it. Writing runs the other way: marshaller writes __typename, then
 * each fragment's marshaller into the same writer. RESPONSE_FIELDS, the constructor parameters,
 * invoke and marshaller are kept in matching positions, so adding an element type means changing
 * all four together.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The contentElement fragment: the element's __typename and the spread fragments, of which only
 * those whose type condition matches the element's __typename are read.
 */
data class ContentElement(
    val __typename: String,
    val fragments: Fragments
) {
    /**
     * The returned marshaller writes __typename under the same field description that invoke reads
     * it with, so a written element reads back with the same key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragments go into the same writer, not a nested object. This mirrors invoke, which
        // builds Fragments from the same reader that supplied __typename.
        fragments.marshaller().marshal(writer)
    }

    /**
     * The companion's invoke lets callers write ContentElement(reader) to parse an element from a
     * response.
     */
    companion object {
        /**
         * Only index 0 is read and written in this class; it describes the non-null __typename
         * string under the response name __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * __typename is read first, and !! turns a null from the reader into a
         * NullPointerException, so an element without a type name is never built. The same reader
         * then goes to Fragments.
         */
        operator fun invoke(reader: ResponseReader): ContentElement =
            ContentElement(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
    }

    /**
     * Holds one nullable slot per spread fragment, in the same order as its RESPONSE_FIELDS
     * entries and the arguments of its invoke. Each slot has its own type, so a reordered
     * parameter fails to compile. A swapped RESPONSE_FIELDS entry would still compile but read
     * under the wrong type condition.
     */
    data class Fragments(
        val attributedIntroContentElement: AttributedIntroContent?,
        val attributedListContentElement: AttributedListContentElement?,
        val attributedTaggedImageContentElement: AttributedTaggedImageContentElement?,
        val torviRixContentElement: TorviRixContentElement?,
        val bottomImageCtaCardContentElement: BottomImageCtaCardContentElement?,
        val bottomInfoImageCardsContentElement: BottomInfoImageCardsContentElement?,
        val calendarTipOverviewContentElement: CalendarTipOverviewContentElement?,
        val chipsContentElement: ChipsContentElement?,
        val circledTextListContentElement: CircledTextListContentElement?,
        val circleImageGalleryContentElement: CircleImageGallery?,
        val couponContentElement: CouponContentElement?,
        val feedbackContentElement: FeedbackContentElement?,
        val imageCardPagesContentElement: ImageCardPagesContentElement?,
        val infiniteAttributedListCardsContentElement: InfiniteListElement?,
        val infiniteCalendarCardContentElement: InfiniteCalendarCardContentElement?,
        val landscapeCardsContentElement: LandscapeCardsContentElement?,
        val manualContentElement: ManualContentElement?,
        val marketingTeaserContentElement: MarketingTeaserContentElement?,
        val valneVoContentElement: ValneVoContentElement?,
        val productOffersContentElement: ProductOffersContentElement?,
        val quantifiedProductOffersContentElement: QuantifiedProductOffersContentElement?,
        val speechBubbleContentElement: SpeechBubbleContentElement?,
        val textIntroContentElement: TextIntroContentElement?,
        val titleChipContentElement: TitleChipContentElement?,
        val titleImageTilesContentElement: TitleImageTilesContentElement?,
        val topImageCardsContentElement: TopImageCardsContentElement?
    ) {
        // Writes the fragments in RESPONSE_FIELDS order. A fragment whose type condition did not
        // match is null, so its line passes null to writeFragment.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(attributedIntroContentElement?.marshaller)
            writer.writeFragment(attributedListContentElement?.marshaller())
            writer.writeFragment(attributedTaggedImageContentElement?.marshaller)
            writer.writeFragment(torviRixContentElement?.marshaller)
            writer.writeFragment(bottomImageCtaCardContentElement?.marshaller())
            writer.writeFragment(bottomInfoImageCardsContentElement?.marshaller())
            writer.writeFragment(calendarTipOverviewContentElement?.marshaller)
            writer.writeFragment(chipsContentElement?.marshaller)
            writer.writeFragment(circledTextListContentElement?.marshaller())
            // Index 9 holds a CircleImageGallery, matched by the CircleImageGalleryContentElement
            // type condition and read back with CircleImageGallery.parse.
            writer.writeFragment(circleImageGalleryContentElement?.marshaller())
            writer.writeFragment(couponContentElement?.marshaller())
            writer.writeFragment(feedbackContentElement?.marshaller())
            writer.writeFragment(imageCardPagesContentElement?.marshaller())
            // Index 13 holds an InfiniteListElement, matched by the
            // InfiniteAttributedListCardsContentElement type condition and read back with
            // InfiniteListElement.fromResponse.
            writer.writeFragment(infiniteAttributedListCardsContentElement?.marshaller())
            writer.writeFragment(infiniteCalendarCardContentElement?.marshaller())
            writer.writeFragment(landscapeCardsContentElement?.marshaller())
            writer.writeFragment(manualContentElement?.marshaller())
            writer.writeFragment(marketingTeaserContentElement?.marshaller())
            writer.writeFragment(valneVoContentElement?.marshaller())
            writer.writeFragment(productOffersContentElement?.marshaller())
            writer.writeFragment(quantifiedProductOffersContentElement?.marshaller())
            writer.writeFragment(speechBubbleContentElement?.marshaller())
            writer.writeFragment(textIntroContentElement?.marshaller)
            writer.writeFragment(titleChipContentElement?.marshaller())
            writer.writeFragment(titleImageTilesContentElement?.marshaller)
            // Index 25 is the last of the 26 entries, matching the last constructor parameter and
            // RESPONSE_FIELDS[25].
            writer.writeFragment(topImageCardsContentElement?.marshaller())
        }

        // Holds the fragment field descriptions and the factory that reads Fragments from a
        // response.
        companion object {
            /**
             * Each entry is a fragment spread guarded by a type condition that names one GraphQL
             * type, and index i serves the i-th constructor parameter. The type names don't always
             * match the Kotlin names: for example, AttributedIntroContentElement at index 0 is
             * read into an AttributedIntroContent.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AttributedIntroContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AttributedListContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AttributedTaggedImageContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TorviRixContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BottomImageCtaCardContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BottomInfoImageCardsContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CalendarTipOverviewContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ChipsContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CircledTextListContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CircleImageGalleryContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CouponContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FeedbackContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ImageCardPagesContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("InfiniteAttributedListCardsContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("InfiniteCalendarCardContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LandscapeCardsContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ManualContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MarketingTeaserContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ValneVoContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ProductOffersContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("QuantifiedProductOffersContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SpeechBubbleContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TextIntroContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TitleChipContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TitleImageTilesContentElement")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TopImageCardsContentElement"))))
            )

            /**
             * Builds Fragments by position, pairing RESPONSE_FIELDS[i] with the i-th parameter.
             * The 26 type conditions name 26 different types and __typename holds one name, so at
             * most one slot is non-null. For a __typename of ChipsContentElement, only index 7 is
             * read and the other 25 slots stay null. Each type is built through its own entry
             * point, and the name varies (map, parse, invoke, read, unmarshal, fromResponse,
             * MAPPER.map).
             */
            operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                reader.readFragment(RESPONSE_FIELDS[0]) { AttributedIntroContent.map(it) },
                reader.readFragment(RESPONSE_FIELDS[1]) { AttributedListContentElement.parse(it) },
                reader.readFragment(RESPONSE_FIELDS[2]) { AttributedTaggedImageContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[3]) { TorviRixContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[4]) { BottomImageCtaCardContentElement.parse(it) },
                reader.readFragment(RESPONSE_FIELDS[5]) { BottomInfoImageCardsContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[6]) { CalendarTipOverviewContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[7]) { ChipsContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[8]) { CircledTextListContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[9]) { CircleImageGallery.parse(it) },
                reader.readFragment(RESPONSE_FIELDS[10]) { CouponContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[11]) { FeedbackContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[12]) { ImageCardPagesContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[13]) { InfiniteListElement.fromResponse(it) },
                reader.readFragment(RESPONSE_FIELDS[14]) { InfiniteCalendarCardContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[15]) { LandscapeCardsContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[16]) { ManualContentElement.MAPPER.map(it) },
                reader.readFragment(RESPONSE_FIELDS[17]) { MarketingTeaserContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[18]) { ValneVoContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[19]) { ProductOffersContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[20]) { QuantifiedProductOffersContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[21]) { SpeechBubbleContentElement.read(it) },
                reader.readFragment(RESPONSE_FIELDS[22]) { TextIntroContentElement.invoke(it) },
                reader.readFragment(RESPONSE_FIELDS[23]) { TitleChipContentElement.unmarshal(it) },
                reader.readFragment(RESPONSE_FIELDS[24]) { TitleImageTilesContentElement.map(it) },
                reader.readFragment(RESPONSE_FIELDS[25]) { TopImageCardsContentElement.read(it) }
            )
        }
    }
}
