/*
 * ContentPresenter turns taps on feed and content cards into analytics events and navigation
 * requests. Most handlers run inside clickFilter.invokeThrottled, send one event through
 * trackEvent with the item's tracking data and position extras, then ask navListener to open a
 * URL. The three listeners must be supplied through setListeners first; until then every handler
 * still tracks, but the safe calls on the listeners do nothing and each read logs a warning.
 * Feedback submission also hands a job to workScheduler. A few handlers are not throttled, or
 * throttle only the navigation step, so repeated taps are counted differently across handlers.
 */
package app.sharedcontent

import analytics.events.addedToCartOnlineClicked
import analytics.events.addedToShoppingListClicked
import analytics.events.categoryClicked
import analytics.events.closeClicked
import analytics.events.contentClicked
import analytics.events.contentRating
import analytics.events.ctaClicked
import app.analytics6.productClickedEvent
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.BottomInfoImageCardItemModel
import app.card.model.CardItemModel
import app.card.model.CircleImageItemModel
import app.card.model.ImageCardPageItemModel
import app.card.model.InfiniteAttributedListCardItemModel
import app.card.model.ProductOfferItemModel
import app.card.model.RecommendationCardItemModel
import app.card.model.TargetContentChipItemModel
import app.card.model.TitleImageTileItemModel
import app.card.model.TopImageCardItemModel
import app.content.mapper.ClickListener
import app.deeplink3.DeepLinks
import app.favorite.state.FeedbackData
import app.feed.items.AttributedListHeadlineItemModel
import app.feed.items.AttributedTaggedImageItemModel
import app.feed.items.TorviRixItemModel
import app.feed.items.BottomImageCtaCardItemModel
import app.feed.items.ButtonItemModel
import app.feed.items.CouponItemModel
import app.feed.items.FavorizableItemModel
import app.feed.items.MarketingTeaserItemModel
import app.feed.items.ValneVoItemModel
import app.feed.items.QuantifiedProductOfferItemModel
import app.feed.items.QuantifiedProductOffersButtonItemModel
import app.feed.items.SpeechBubbleItemModel
import app.feed.items.TitleChipItemModel
import app.selection.Resettable
import app.throttle.ThrottledInvoker
import app.tracking2.AnalyticsEvents
import app.tracking3.EventTracker
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.sharedcontent.background.SendContentFeedbackWorker
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import timber.log.Timber
import tracking.TrackingDetail
import work2.WorkScheduler

/**
 * The injected throttle, event tracker and work scheduler are held for the presenter's lifetime;
 * only the three listeners below change after construction.
 */
class ContentPresenter(
    private val clickFilter: ThrottledInvoker,
    private val trackEvent:  EventTracker,
    private val workScheduler: WorkScheduler
) : ClickListener {

    /**
     * Read only by onTertiaryClick; the loggingWhenNull delegate logs a warning each time it is
     * read while unset.
     */
    private var closeListener:
        ContentCloseListener? by loggingWhenNull<ContentPresenter, ContentCloseListener>()

    /**
     * Read only by onSubmit, which resets it after every submission.
     */
    private var resetListener:
        Resettable? by loggingWhenNull<ContentPresenter, Resettable>()

    /**
     * Read by nearly every handler; while it is null, clicks are still tracked but nothing is
     * opened.
     */
    private var navListener:
        ContentNavigationListener? by loggingWhenNull<ContentPresenter, ContentNavigationListener>()

    /**
     * Until this runs, navigation, reset and close requests are silently skipped, apart from the
     * warning logged on each listener read.
     */
    fun setListeners(
        closeListener:      ContentCloseListener,
        resetListener:      Resettable,
        navigationListener: ContentNavigationListener
    ) {
        this.closeListener = closeListener
        this.resetListener = resetListener
        this.navListener   = navigationListener
    }

    /**
     * Used as an expression, this when must cover every AddProductAction value, so a new action
     * needs its own branch here. Either branch produces an event with a one-element list holding
     * the secondary position built from parentPosition.
     */
    private fun trackShopAction(item: QuantifiedProductOffersButtonItemModel) {
        val event = when (item.intention) {
            AddProductAction.ADD_TO_CART ->
                AnalyticsEvents.createSecondaryEvent(item.parentPosition).run {
                    addedToCartOnlineClicked(listOf(this))
                }
            AddProductAction.ADD_TO_SHOPPING_LIST ->
                AnalyticsEvents.createSecondaryEvent(item.parentPosition).run {
                    addedToShoppingListClicked(listOf(this))
                }
        }
        // The item's tracking data travels with the event, whichever action was chosen.
        trackEvent.track(event, item.trackingData)
    }

    /**
     * Tracking and navigation both sit inside the throttled block, so a tap the throttle drops is
     * neither counted nor navigated. The primary extra comes from itemIndex and the secondary from
     * parentIndex; a null linkUrl still yields the event but opens nothing.
     */
    override fun onClick(item: CardItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemIndex),
                AnalyticsEvents.createSecondaryEvent(item.parentIndex)
            )
        )

        item.linkUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * The primary and secondary extras are built from height and width, and badge is what gets
     * opened as the URL.
     */
    override fun onProductClick(item: FavorizableItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.height),
                AnalyticsEvents.createSecondaryEvent(item.width)
            )
        )

        item.badge?.let { navListener?.openUrl(it) }
    }

    override fun onTileClick(item: TitleImageTileItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * No detail argument is passed, so this event carries only the position extra; link.url is
     * opened without a null check.
     */
    override fun onClick(item: TorviRixItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        navListener?.openUrl(item.link.url)
    }

    /**
     * Sends ctaClicked with the item's tracking data only, with no position extras.
     */
    override fun onLinkClick(item: AttributedListHeadlineItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = ctaClicked(),
            detail = item.trackingData
        )

        item.linkUrl?.let { navListener?.openUrl(it) }
    }

    override fun onClick(item: AttributedTaggedImageItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * The extras list is built step by step: when title is non-null it comes first under key "9",
     * followed by primary and secondary, giving three entries; with a null title only the two
     * position entries are sent.
     */
    override fun onClick(item: CircleImageItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = categoryClicked(),
            detail = item.trackingData,
            extras = mutableListOf<TrackingDetail>().apply {

                item.title?.let {
                    // The key "9" matches the one onChipClick uses for its title entry.
                    add(TrackingDetail(key = "9", value = it))
                }

                add(AnalyticsEvents.createPrimaryEvent(item.itemPosition))
                add(AnalyticsEvents.createSecondaryEvent(item.parentPosition))
            }
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * Not throttled and not tracked. A deep link is opened only when a score was selected, with
     * the score passed through toInt; reset runs afterwards in every case, even when no score was
     * chosen.
     */
    override fun onSubmit(item: ValneVoItemModel) {

        item.selectedScore?.let {
            navListener?.openUrl(DeepLinks.valneVoLink(item.id, it.toInt()))
        }

        resetListener?.reset()
    }

    /**
     * Tracking runs outside the throttle, so every tap is recorded, while only the URL opening is
     * throttled.
     */
    override fun onSpeechBubbleClick(item: SpeechBubbleItemModel) {

        trackEvent.track(
            event  = ctaClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        clickFilter.invokeThrottled {
            item.linkUrl?.let { navListener?.openUrl(it) }
        }
    }

    /**
     * Unlike most handlers, the secondary extra is listed before the primary one. targetUrl is
     * opened with no null check.
     */
    override fun onClick(item: BackgroundImageCtaCardItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = ctaClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.parentPosition),
                AnalyticsEvents.createPrimaryEvent(item.itemPosition)
            )
        )

        navListener?.openUrl(item.targetUrl)
    }

    /**
     * Tracking and scheduling are both throttled, so a dropped repeat neither records a rating nor
     * queues a second upload. The rating feeds both the event and the worker's input data.
     */
    override fun onFeedbackSubmitted(feedback: FeedbackData) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentRating(feedback.rating),
            detail = feedback.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(feedback.itemPosition)
            )
        )

        // The worker input is built from the content id and rating, then passed to enqueue
        // together with the worker class.
        SendContentFeedbackWorker.buildInputData(feedback.contentId, feedback.rating).also {
            workScheduler.enqueue(SendContentFeedbackWorker::class, it, null, true)
        }
    }

    override fun onClick(item: InfiniteAttributedListCardItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = ctaClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.buttonTargetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * Opens the target without sending any analytics event.
     */
    override fun onItemClick(item: RecommendationCardItemModel) = clickFilter.invokeThrottled {

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    override fun onClick(item: BottomInfoImageCardItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    override fun onClick(item: ImageCardPageItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * The shop event is sent on every tap, before throttling; only opening the add-product dialog
     * is throttled, and it receives the item's intention and product list.
     */
    override fun onButtonClick(item: QuantifiedProductOffersButtonItemModel) {
        trackShopAction(item)
        clickFilter.invokeThrottled {
            navListener?.onContentAddProductDialog(item.intention, item.products)
        }
    }

    /**
     * A bare URL is opened with no tracking at all.
     */
    override fun onUrlClick(url: String) = clickFilter.invokeThrottled {

        navListener?.openUrl(url)
    }

    override fun onPrimaryClick(item: MarketingTeaserItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * Uses productClickedEvent rather than contentClicked, with only the secondary position extra.
     */
    override fun onClick(item: QuantifiedProductOfferItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = productClickedEvent(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    override fun onCouponClick(item: CouponItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * targetUrl is opened with no null check, unlike most handlers here.
     */
    override fun onButtonClick(item: ButtonItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = ctaClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        navListener?.openUrl(item.targetUrl)
    }

    override fun onClick(item: TitleChipItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * Not throttled, unlike the other MarketingTeaserItemModel handler, onPrimaryClick.
     */
    override fun onSecondaryClick(item: MarketingTeaserItemModel) {

        // After tracking, descriptionTargetUrl is preferred and targetUrl is the fallback. For
        // example, a null description link with a non-null targetUrl opens targetUrl, and if both
        // are null nothing opens.
        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        (
            item.descriptionTargetUrl ?:
            item.targetUrl
        )?.let { navListener?.openUrl(it) }
    }

    /**
     * title is placed in the list directly, without a null check.
     */
    override fun onChipClick(item: TargetContentChipItemModel) = clickFilter.invokeThrottled {

        // Unlike the CircleImageItemModel onClick, the title entry is always sent here.
        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                TrackingDetail(key = "9", value = item.title),
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * Sends ctaClicked with the secondary extra only; targetUrl is opened with no null check.
     */
    override fun onCtaClick(item: BottomImageCtaCardItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = ctaClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createSecondaryEvent(item.position)
            )
        )

        navListener?.openUrl(item.targetUrl)
    }

    override fun onTopImageCardClick(item: TopImageCardItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = contentClicked(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * Same extras as the other card handlers, but the event is productClickedEvent.
     */
    override fun onProductClick(item: ProductOfferItemModel) = clickFilter.invokeThrottled {

        trackEvent.track(
            event  = productClickedEvent(),
            detail = item.trackingData,
            extras = listOf(
                AnalyticsEvents.createPrimaryEvent(item.itemPosition),
                AnalyticsEvents.createSecondaryEvent(item.parentPosition)
            )
        )

        item.targetUrl?.let { navListener?.openUrl(it) }
    }

    /**
     * Not throttled. The whole item is passed to closeClicked, and the close listener is called
     * only when closeableId is non-null; a null id still records the event.
     */
    override fun onTertiaryClick(item: MarketingTeaserItemModel) {

        trackEvent.track(
            event  = closeClicked(item),
            detail = item.trackingData
        )

        item.closeableId?.let { closeListener?.onContentClose(it) }
    }
}

// Holds a nullable listener and logs whenever it is read while still unset.
private inline fun <reified R : Any, reified T : Any> loggingWhenNull(): ReadWriteProperty<R, T?> =
    object : ReadWriteProperty<R, T?> {
        // Starts out null, so any read before the first setValue logs a warning. Writing null
        // again brings the warnings back.
        private var value: T? = null

        // Returns the stored value unchanged and logs on every null read. For example, reading
        // resetListener before setListeners logs under the tag "ContentPresenter" with the message
        // "Field of type 'Resettable' is null!".
        override fun getValue(thisRef: R, property: KProperty<*>): T? {
            if (value == null) {
                // R::class and T::class can only be read at runtime here because the enclosing
                // function is inline with reified type parameters.
                val simpleName = R::class.java.simpleName
                Timber.tag(simpleName).w("Field of type '" + T::class.java.simpleName + "' is null!")
            }
            return value
        }

        // Stores whatever is passed in, including null, without any check.
        override fun setValue(thisRef: R, property: KProperty<*>, value: T?) {
            this.value = value
        }
    }
