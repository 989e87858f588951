/*
 * Sends view-tracking events for the items of one screen's scrolling list and its nested
 * horizontal rows. When a list position is shown, onItemShown reads the current items from a
 * provider, which setItemsProvider must supply first. It maps the item's type to an event plus
 * positional extras, and on the last index it also sends an end event tagged with screenId. The
 * other scroll callbacks track a single nested card directly from its own item and parent
 * positions, and they never touch the provider.
 */
package app.sharedcontent.events

import analytics.events.contentViewed
import analytics.events.endViewed
import analytics.events.npsRatingViewed
import app.analytics6.productViewedEvent
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.BottomInfoImageCardItemModel
import app.card.model.CardItemModel
import app.card.model.CircleImageItemModel
import app.card.model.ImageCardPageItemModel
import app.card.model.InfiniteAttributedListCardItemModel
import app.card.model.ProductOfferItemModel
import app.card.model.RecommendationCardItemModel
import app.card.model.TopImageCardItemModel
import app.content.mapper.ScrollListener
import app.favorite.state.FeedbackItemModel
import app.favorite.state.ListItem
import app.feed.items.AttributedIntroItemModel
import app.feed.items.AttributedListHeadlineItemModel
import app.feed.items.AttributedTaggedImageItemModel
import app.feed.items.TorviRixItemModel
import app.feed.items.BottomImageCtaCardItemModel
import app.feed.items.ChipsContentItemModel
import app.feed.items.CouponItemModel
import app.feed.items.FavorizableItemModel
import app.feed.items.InfiniteAttributedListCardsItemModel
import app.feed.items.ManualStepItemModel
import app.feed.items.MarketingTeaserItemModel
import app.feed.items.ValneVoItemModel
import app.feed.items.QuantifiedProductOfferItemModel
import app.feed.items.SpeechBubbleItemModel
import app.feed.items.TextIntroItemModel
import app.feed.items.TitleChipItemModel
import app.feed.items.TitleImageTilesItemModel
import app.tracking3.EventTracker
import app.tracking2.AnalyticsEvents.createPrimaryEvent
import app.tracking2.AnalyticsEvents.createSecondaryEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import logging.Logger

class ScrollableItemsTracker(private val screenId: String, private val trackEvent: EventTracker) : ScrollListener, ContentScrollListener {
    /**
     * Held through ItemsProviderDelegate, so every read while unset writes a log line and yields
     * null.
     */
    private var scrollableItemsProvider: ScrollableItemsProvider? by ItemsProviderDelegate()

    /**
     * Tracks the item shown at the given position and, for the last position, the end of the list.
     */
    override fun onItemShown(lastPosition: Int) {
        // If no provider has been set yet, nothing is tracked for this position, not even the end
        // event.
        val items = this.scrollableItemsProvider?.scrollableItems() ?: return
        // lastPosition must be a valid index into the list returned here (0..lastIndex), because
        // the lookup is not guarded.
        val item = items[lastPosition]
        // Items that are not ListItem send no item event but still take part in the end-of-list
        // check below.
        if (item is ListItem) {
            this.trackItemEvent(item)
        }

        // The end check is independent of the item branch: with 5 items lastIndex is 4, so showing
        // position 4 sends the item's event and then endViewed for this screen.
        if (lastPosition == items.lastIndex) {
            trackEvent.track(endViewed(screenId))
        }
    }

    /**
     * Replaces any earlier provider; positions reported before this call are dropped.
     */
    fun setItemsProvider(itemsProvider: ScrollableItemsProvider) {
        scrollableItemsProvider = itemsProvider
    }

    private fun trackItemEvent(item: ListItem) {
        // The when has no else branch, so ListItem types not listed send nothing. Most branches
        // send contentViewed with the item's position as the secondary extra. ValneVoItemModel
        // sends npsRatingViewed and QuantifiedProductOfferItemModel sends productViewedEvent
        // instead. FavorizableItemModel reports height and width as its primary and secondary
        // extras. TorviRixItemModel passes no trackingData, only extras. The first matching branch
        // wins if a type matches more than one.
        when (item) {
            is AttributedIntroItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is AttributedListHeadlineItemModel -> trackEvent.track(contentViewed(), item.trackingData)
            is FavorizableItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.height), createSecondaryEvent(item.width)))
            is AttributedTaggedImageItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
            is TorviRixItemModel -> trackEvent.track(contentViewed(), extras = listOf(createSecondaryEvent(item.position)))
            is BottomImageCtaCardItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is ChipsContentItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is CouponItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is FeedbackItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is InfiniteAttributedListCardsItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is ManualStepItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is MarketingTeaserItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is ValneVoItemModel -> trackEvent.track(npsRatingViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is QuantifiedProductOfferItemModel -> trackEvent.track(productViewedEvent(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is SpeechBubbleItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is TextIntroItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is TitleChipItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
            is TitleImageTilesItemModel -> trackEvent.track(contentViewed(), item.trackingData, listOf(createSecondaryEvent(item.position)))
        }
    }

    /**
     * Nested-row callbacks below report the card's own position as the primary extra and its row's
     * position as the secondary one; this one handles background-image CTA cards.
     */
    override fun onScrolled(item: BackgroundImageCtaCardItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    /**
     * CardItemModel exposes itemIndex and parentIndex rather than itemPosition and parentPosition,
     * but they fill the same primary and secondary slots.
     */
    override fun onScroll(item: CardItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemIndex), createSecondaryEvent(item.parentIndex)))
    }

    override fun onTopImageCardScroll(item: TopImageCardItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    /**
     * Product cards in a row send productViewedEvent, not contentViewed, matching the
     * QuantifiedProductOfferItemModel branch of the list path.
     */
    override fun onProductScroll(item: ProductOfferItemModel) {
        trackEvent.track(productViewedEvent(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    override fun onScrolled(item: InfiniteAttributedListCardItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    /**
     * Sends the same event and height/width extras as the FavorizableItemModel branch in
     * trackItemEvent, so such an item is reported alike from either path.
     */
    override fun onProductScroll(item: FavorizableItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.height), createSecondaryEvent(item.width)))
    }

    override fun onScrolled(item: CircleImageItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    override fun onScrolled(item: BottomInfoImageCardItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    /**
     * Recommendation cards arrive through their own callback name but are tracked like the other
     * nested cards.
     */
    override fun onItemScrolled(item: RecommendationCardItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    override fun onScrolled(item: ImageCardPageItemModel) {
        trackEvent.track(contentViewed(), item.trackingData, listOf(createPrimaryEvent(item.itemPosition), createSecondaryEvent(item.parentPosition)))
    }

    // Logs when the provider is read before it has been set.
    private class ItemsProviderDelegate : ReadWriteProperty<Any?, ScrollableItemsProvider?> {

        /**
         * Starts unset, so reads before setItemsProvider log and return null.
         */
        private var value: ScrollableItemsProvider? = null

        /**
         * thisRef and property are not used; the log line names this tracker class and the
         * provider type.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): ScrollableItemsProvider? {
            if (value == null) {
                // Logs on each read while unset, so repeated scroll callbacks before setup produce
                // repeated messages.
                Logger.tag(ScrollableItemsTracker::class.java.simpleName).log("Field of type '${ScrollableItemsProvider::class.java.simpleName}' is null!")
            }
            return value
        }

        /**
         * Also accepts null, which returns the delegate to its unset, logging state.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: ScrollableItemsProvider?) {
            this.value = value
        }

    }

}
