/*
 * Flattens a list of content elements into one list of display items. ContentListMapper holds one
 * injected mapper per element kind or element part. mapElements walks the elements in order, tests
 * each optional fragment of an element in a fixed sequence, and appends what the matching mapper
 * returns. Those items are often preceded by a text header item and followed by button items. The
 * caller's favorites, feedback, closed ids, score and listeners are passed through to the mappers
 * that need them, and nothing is stored between calls.
 */
package app.content.mapper

import app.card.model.ValneVoItemItemModel.ValneVoListener
import app.content.ContentElement
import app.favorite.listener.FavorizationListener
import app.favorite.state.ListItem
import app.feed.items.StepsHeadlineItemModel
import app.mapper.AddToListActionMapper
import app.mapper.BannerMapper
import app.mapper.BlockMapper
import app.mapper.ButtonMapper
import app.mapper.CardListMapper
import app.mapper.LandscapeCardListMapper
import app.mapper.CategoryMapper
import app.mapper.ChipItemsMapper
import app.mapper.DisclaimerMapper
import app.mapper.FavoriteItemMapper
import app.mapper.ImageCardMapper
import app.mapper.AttributedIntroMapper
import app.mapper.CircleImageGalleryMapper
import app.mapper.ItemListMapper
import app.mapper.LabelMapper
import app.mapper.LayoutMapper
import app.mapper.LinkElementMapper
import app.mapper.LinkMapper
import app.mapper.OfferListMapper
import app.mapper.ProductCardMapper
import app.mapper.ProductListMapper
import app.mapper.RatingMapper
import app.mapper.ResultListMapper
import app.mapper.SearchResultMapper
import app.mapper.SectionMapper
import app.mapper.SegmentBarMapper
import app.mapper.SlideGroupMapper
import app.mapper.TargetChipGroupMapper
import app.mapper.TeaserMapper
import app.mapper.TextHeaderMapper
import app.mapper.TileGroupMapper
import app.mapper.ValidityMapper
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData
import de.braletix.app.shared.shop.AddProductAction

/**
 * Each field is named after the element kind it serves in mapElements, while its type is the
 * mapper class that builds the items, so look up a field's role by where mapElements uses it.
 */
class ContentListMapper(
    private val mapAttributedIntro: AttributedIntroMapper,
    private val mapAttributedListHeadline: BannerMapper,
    private val mapAttributedListItems: FavoriteItemMapper,
    private val mapAttributedTaggedImage: ProductCardMapper,
    private val mapTorviRix: SearchResultMapper,
    private val mapBottomImageCtaCard: ImageCardMapper,
    private val mapBottomInfoImageCards: CardListMapper,
    private val mapButton: ButtonMapper,
    private val mapCalendarTipOverviewHeadline: LinkMapper,
    private val mapCalendarTipOverviewItem: CategoryMapper,
    private val mapChips: TargetChipGroupMapper,
    private val mapCircledTextItems: ChipItemsMapper,
    private val mapCircleImageGallery: CircleImageGalleryMapper,
    private val mapCoupon: ValidityMapper,
    private val mapDisclaimer: DisclaimerMapper,
    private val mapFeedback: RatingMapper,
    private val mapImageCardPages: ResultListMapper,
    private val mapInfiniteAttributedListCards: SectionMapper,
    private val mapInfiniteCalendarListCards: BlockMapper,
    private val mapLandscapeCards: LandscapeCardListMapper,
    private val mapManualSteps: ItemListMapper,
    private val mapMarketingTeaser: LayoutMapper,
    private val mapValneVo: SegmentBarMapper,
    private val mapProductOffers: ProductListMapper,
    private val mapQuantifiedProduct: OfferListMapper,
    private val mapQuantifiedProductButton: AddToListActionMapper,
    private val mapSpeechBubble: LabelMapper,
    private val mapTextHeader: TextHeaderMapper,
    private val mapTextIntro: TeaserMapper,
    private val mapTitleChip: LinkElementMapper,
    private val mapTitleImageTiles: TileGroupMapper,
    private val mapTopImageCards: SlideGroupMapper
) {

    // Returns a flat list in which one element may produce zero, one or many items. itemIndex
    // shifts every position handed to the mappers, so a caller mapping a further batch of elements
    // can continue the numbering. closableIds only affects marketing teasers, and
    // satisfactionScore may be null; it is handed on unchanged.
    fun mapElements(
        closableIds: Set<String>,
        elements: List<ContentElement>,
        contentFeedback: List<ContentFeedbackData>,
        favorites: List<Favorite>,
        satisfactionScore: Int?,
        clickListener: ClickListener,
        scrollListener: ScrollListener,
        favorizationListener: FavorizationListener,
        valneVoChangeListener: ValneVoListener,
        itemIndex: Int = 0
    ): List<ListItem> {
        // Single accumulator for all elements, so the output order is element order first, then
        // block order within an element.
        val mappedItems = mutableListOf<ListItem>()

        elements.forEachIndexed { index, element ->
            val position = index + itemIndex

            // Every fragment is nullable and tested on its own. An element carrying several
            // fragments yields items for all of them, in the order of the blocks below, and an
            // element carrying none yields nothing.
            element.fragments.apply {
                attributedIntroContentElement?.also { data ->
                    if (NavigatorWrapper.isAttributedIntroValid(data))
                        mappedItems += mapAttributedIntro.map(position, data, clickListener)
                    // Primary and secondary links share the element's single tracking data, which
                    // may be null, and the primary button is always appended before the secondary
                    // one.
                    data.styledLink?.fragments?.styledLink?.also { link ->
                        val trackingData = data.trackingData?.fragments?.trackingData
                        mappedItems += mapButton.mapStyledButton(position, link, trackingData, clickListener)
                    }
                    data.secondaryStyledLink?.fragments?.styledLink?.also { link ->
                        val trackingData = data.trackingData?.fragments?.trackingData
                        mappedItems += mapButton.mapStyledButton(position, link, trackingData, clickListener)
                    }
                    // A null or empty disclaimer adds nothing.
                    data.disclaimer?.takeIf { it.isNotEmpty() }?.also { disclaimer ->
                        mappedItems += mapDisclaimer.map(disclaimer, clickListener)
                    }
                }

                attributedTaggedImageContentElement?.also { data ->
                    mappedItems += mapAttributedTaggedImage.map(data, clickListener, position)
                }

                // Order within the block: optional validated header, then optional headline, then
                // the list items, which are mapped even when both header and headline are absent.
                attributedListContentElement?.also { data ->
                    data.attributedListTextHeader?.fragments?.textContentElementHeader?.also { header ->
                        if (NavigatorWrapper.isTextHeaderValid(header))
                            mappedItems += mapTextHeader.map(header)
                    }
                    // The headline item needs at least one of headline text or link; with both
                    // null it is skipped.
                    if (data.listHeadline != null || data.attributedListLink != null) {
                        mappedItems += mapAttributedListHeadline.map(data, clickListener)
                    }
                    mappedItems += mapAttributedListItems.map(
                        parentPosition = position,
                        items = data.items,
                        favorites = favorites,
                        listener = clickListener,
                        scrollListener = scrollListener,
                        favorizationListener = favorizationListener
                    )
                }

                torviRixContentElement?.also { data ->
                    mappedItems += mapTorviRix.map(position, data, clickListener)
                }

                bottomImageCtaCardContentElement?.also { data ->
                    mappedItems += mapBottomImageCtaCard.map(position, data, clickListener)
                }

                // Only the fragments part is null-checked here, so the header holder itself is
                // read without a null guard.
                bottomInfoImageCardsContentElement?.also { data ->
                    data.bottomInfoImageCardsTextHeader.fragments?.textContentElementHeader?.also { header ->
                        if (NavigatorWrapper.isTextHeaderValid(header))
                            mappedItems += mapTextHeader.map(header)
                    }
                    mappedItems += mapBottomInfoImageCards.mapCards(
                        parentPosition = position,
                        cards = data.bottomInfoImageCards,
                        favorites = favorites,
                        clickListener = clickListener,
                        scrollListener = scrollListener,
                        favorizationListener = favorizationListener
                    )
                }

                // The overview headline is appended unconditionally, between the optional header
                // and the tip items.
                calendarTipOverviewContentElement?.also { data ->
                    data.textHeader?.fragments?.textContentElementHeader?.also { header ->
                        if (NavigatorWrapper.isTextHeaderValid(header))
                            mappedItems += mapTextHeader.map(header)
                    }
                    mappedItems += mapCalendarTipOverviewHeadline.map(data)
                    mappedItems += mapCalendarTipOverviewItem.mapElements(data, clickListener, position)
                }

                chipsContentElement?.also { data ->
                    val item = mapChips.mapGroup(position, data, clickListener)
                    if (item.hasChips) {
                        data.textHeader?.fragments?.textContentElementHeader?.also { header ->
                            if (NavigatorWrapper.isTextHeaderValid(header))
                                mappedItems += mapTextHeader.map(header)
                        }
                        mappedItems += item
                    }
                }

                // Unlike the validated headers elsewhere, this header is appended without the
                // validity check.
                circledTextListContentElement?.also { data ->
                    data.textHeader?.fragments?.textContentElementHeader?.also { header ->
                        mappedItems += mapTextHeader.map(header)
                    }
                    mappedItems += mapCircledTextItems.mapChips(data.items)
                }

                // This header is also appended without a validity check, before the gallery items.
                circleImageGalleryContentElement?.also { data ->
                    data.circleImageGalleryTextHeader?.fragments?.textContentElementHeader?.also { header ->
                        mappedItems += mapTextHeader.map(header)
                    }
                    mappedItems += mapCircleImageGallery.mapItems(position, data, clickListener, scrollListener)
                }

                couponContentElement?.also { data ->
                    mappedItems += mapCoupon.mapValidity(position, data, clickListener)
                }

                feedbackContentElement?.also { data ->
                    mappedItems += mapFeedback.map(
                        position = position,
                        element = data,
                        data = contentFeedback.find { it.contentId == data.contentId },
                        listener = clickListener
                    )
                }

                // Same header-then-content pattern as the other card blocks, with the header
                // validated first.
                imageCardPagesContentElement?.also { data ->
                    data.imageCardPagesTextHeader.fragments?.textContentElementHeader?.also { header ->
                        if (NavigatorWrapper.isTextHeaderValid(header))
                            mappedItems += mapTextHeader.map(header)
                    }
                    mappedItems += mapImageCardPages.mapList(
                        parentPosition = position,
                        element = data,
                        favorites = favorites,
                        clickListener = clickListener,
                        scrollListener = scrollListener,
                        favorizationListener = favorizationListener
                    )
                }

                infiniteAttributedListCardsContentElement?.also { data ->
                    mappedItems += mapInfiniteAttributedListCards.map(
                        parentIndex = position,
                        element = data,
                        favorites = favorites,
                        clickListener = clickListener,
                        scrollListener = scrollListener,
                        favorizationListener = favorizationListener
                    )
                }

                infiniteCalendarCardContentElement?.also { data ->
                    mappedItems += mapInfiniteCalendarListCards.map(
                        position,
                        data,
                        clickListener,
                        scrollListener
                    )
                }

                landscapeCardsContentElement?.also { data ->
                    mappedItems += mapLandscapeCards.map(position, data.cards, clickListener, scrollListener)
                }

                // The headline is wrapped directly in a StepsHeadlineItemModel without a mapper.
                // The steps follow, then an optional button built without tracking data.
                manualContentElement?.also { data ->
                    data.headline?.also { headline ->
                        mappedItems += StepsHeadlineItemModel(headline)
                    }
                    mappedItems += mapManualSteps.map(position, data)
                    data.styledLink?.fragments?.styledLink?.also { link ->
                        mappedItems += mapButton.mapStyledButton(position, link, null, clickListener)
                    }
                }

                marketingTeaserContentElement?.also { data ->
                    if (!closableIds.contains(data.closableId)) {
                        mappedItems += mapMarketingTeaser.map(position, data, clickListener)
                    }
                }

                valneVoContentElement?.also { data ->
                    mappedItems += mapValneVo.map(
                        position = position,
                        element = data,
                        selectedScore = satisfactionScore,
                        clickListener = clickListener,
                        changeListener = valneVoChangeListener
                    )
                }

                productOffersContentElement?.also { data ->
                    data.productOffersTextHeader?.fragments?.textContentElementHeader?.also { header ->
                        if (NavigatorWrapper.isTextHeaderValid(header))
                            mappedItems += mapTextHeader.map(header)
                    }
                    mappedItems += mapProductOffers.map(
                        parentPosition = position,
                        element = data,
                        clickListener = clickListener,
                        scrollListener = scrollListener
                    )
                    // This link is a plain link, mapped with mapButton rather than
                    // mapStyledButton, and carries no tracking data.
                    data.productOffersLink?.fragments?.link?.also { link ->
                        mappedItems += mapButton.mapButton(position, link, null, clickListener)
                    }
                }

                // This header is appended without a validity check, then the offers.
                quantifiedProductOffersContentElement?.also { data ->
                    data.textHeader?.fragments?.textContentElementHeader?.also { header ->
                        mappedItems += mapTextHeader.map(header)
                    }
                    mappedItems += mapQuantifiedProduct.mapOffers(data.offers, clickListener)

                    // Each non-null text adds its own action button, with the shopping-list button
                    // first. Both texts set gives two buttons, and neither leaves only header and
                    // offers.
                    if (data.addText != null) {
                        mappedItems += mapQuantifiedProductButton.map(position, AddProductAction.ADD_TO_SHOPPING_LIST, data, clickListener)
                    }
                    if (data.addToCartText != null) {
                        mappedItems += mapQuantifiedProductButton.map(position, AddProductAction.ADD_TO_CART, data, clickListener)
                    }
                }

                speechBubbleContentElement?.also { data ->
                    mappedItems += mapSpeechBubble.map(position, data, clickListener)
                }

                textIntroContentElement?.also { data ->
                    if (NavigatorWrapper.isTextIntroValid(data))
                        mappedItems += mapTextIntro.map(position, data)
                    data.link?.fragments?.styledLink?.also { link ->
                        val trackingData = data.trackingData?.fragments?.trackingData
                        mappedItems += mapButton.mapStyledButton(position, link, trackingData, clickListener)
                    }
                    data.secondaryLink?.fragments?.styledLink?.also { link ->
                        val trackingData = data.trackingData?.fragments?.trackingData
                        mappedItems += mapButton.mapStyledButton(position, link, trackingData, clickListener)
                    }
                }

                titleChipContentElement?.also { data ->
                    mappedItems += mapTitleChip.map(data, position, clickListener)
                }

                titleImageTilesContentElement?.also { data ->
                    data.titleImageTilesTextHeader.fragments?.textContentElementHeader?.also { header ->
                        if (NavigatorWrapper.isTextHeaderValid(header))
                            mappedItems += mapTextHeader.map(header)
                    }
                    // Tiles receive favorites and the favorization listener but no scroll
                    // listener.
                    mappedItems += mapTitleImageTiles.mapTiles(
                        position = position,
                        element = data,
                        favorites = favorites,
                        listener = clickListener,
                        favorizationListener = favorizationListener
                    )
                    // Unlike the product offers link, this plain link button carries the element's
                    // tracking data when present.
                    data.titleImageTilesLink?.fragments?.link?.also { link ->
                        val trackingData = data.trackingData?.fragments?.trackingData
                        mappedItems += mapButton.mapButton(position, link, trackingData, clickListener)
                    }
                }

                // No header is emitted for top image cards; the slides are the only items.
                topImageCardsContentElement?.also { data ->
                    mappedItems += mapTopImageCards.mapSlides(
                        position = position,
                        element = data,
                        favorites = favorites,
                        clickListener = clickListener,
                        scrollListener = scrollListener,
                        favorizationListener = favorizationListener
                    )
                }
            }
        }

        // The list may be empty when no element carries a mappable fragment or every optional item
        // was skipped.
        return mappedItems
    }
}
