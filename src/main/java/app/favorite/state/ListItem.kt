package app.favorite.state

import app.factory.LayoutIds

/**
 * One row of the content lists that DelegatingListAdapter shows; viewType picks the holder in
 * ViewHolderFactory.
 */
interface ListItem {
    val viewType: Int

    /**
     * The holder ids that ViewHolderFactory maps, and under the item models' names the same ids,
     * so that each model lands on the holder that ItemBinder binds it with. The ids ItemOffsets
     * spaces by and no model reports each have a value of their own.
     */
    object ViewTypes {
        const val gridCards = 1
        const val attributedListItem = 2
        const val item = 3
        const val attributedTaggedHeadline = 4
        const val attributedTaggedImage = 5
        const val compose = 6
        const val clickableItem = 7
        const val scrollableCards = 8
        const val simpleModel = 9
        const val itemSelection = 10
        const val chips = 11
        const val gallery = 12
        const val circledText = 13
        const val text = 14
        const val item2 = 15
        const val lifecycle = 16
        const val stepsHeadline = 17
        const val pages = 18
        const val cards = 19
        const val cards2 = 20
        const val landscapeCards = 21
        const val model = 22
        const val framed = 23
        const val valneVo = 24
        const val offers = 25
        const val itemModel = 26
        const val actionModel = 27
        const val itemSummary = 28
        const val textHeader = 29
        const val itemDetail = 30
        const val carousel = 31
        const val topImageCards = 32

        /** TitleChipItemModel reports its layout id, so that is this holder's id. */
        val itemPreview: Int = LayoutIds.titleChipItem

        const val textIntro = itemDetail
        const val titleImageTiles = carousel
        const val topImageCardList = topImageCards
        const val torviRix = compose
        const val feedbackItem = lifecycle

        fun attributedIntro() = gridCards
        fun favorizableItem() = attributedListItem
        fun attributedListHeadline() = item
        fun headline() = attributedTaggedHeadline
        fun bottomImageCtaCard() = clickableItem
        fun bottomInfoImageCards() = scrollableCards
        fun button() = simpleModel
        fun calendarTipOverviewHeadline() = itemSelection
        fun chipsContent() = chips
        fun circleImageGallery() = gallery
        fun circledTextList() = circledText
        fun coupon() = text
        fun disclaimer() = item2
        fun imageCardPages() = pages
        fun infiniteAttributedListCards() = cards
        fun infiniteCalendarCards() = cards2
        fun landscapeCardList() = landscapeCards
        fun manualStep() = model
        fun marketingTeaser() = framed
        fun valneVo() = valneVo
        fun productOffers() = offers
        fun quantifiedProductOffer() = itemModel
        fun quantifiedProductOffersButton() = actionModel
        fun speechBubble() = itemSummary

        fun banner() = 101
        fun chainedItem() = 102
        fun chainedItemTail() = 103
        fun divider() = 104
        fun edgeToEdgeItem() = 105
        fun extraSpacedItem() = 106
        fun groupHeader() = 107
        fun groupItem() = 108
        fun header() = 109
        fun headerItem() = 110
        fun lastPaddedItem() = 111
        fun listHeader() = 112
        fun listIntro() = 113
        fun listItem() = 114
        fun listLead() = 115
        fun paddedItem() = 116
        fun preListItem() = 117
        fun sectionTitle() = 118
        fun spacedCard() = 119
        fun spacedItem() = 120
        fun stackedCard() = 121
        fun stackedItem() = 122
        fun subHeader() = 123
        fun titledCard() = 124
        fun titledItem() = 125
    }
}
