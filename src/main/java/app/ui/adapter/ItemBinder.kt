/*
 * Binds one ListItem to its view holder by matching the holder's concrete type and casting the
 * item to the model that holder expects. The adapter's viewType picks the holder, so the item at a
 * position is expected to match it, and a mismatched pair throws ClassCastException at the cast.
 * Holders of any other type are left unbound.
 */
package app.ui.adapter

import app.cards.InfiniteListCardsChangePayload
import app.favorite.state.FeedbackItemModel
import app.favorite.state.ListItem
import app.feed.items.*
import app.list5.BindingViewHolder
import app.ui.viewholder.*

@Suppress("ComplexCondition", "ComplexMethod")
class ItemBinder {

  // Called by DelegatingListAdapter for every bind. payloads is empty on a full bind; otherwise it
  // holds the objects returned by ItemDiffCallback.getChangePayload.
  @SuppressWarnings("LongMethod")
  fun bindItem(holder: BindingViewHolder, item: ListItem, payloads: List<Any>) {
    // Kotlin takes the first matching branch, so if one holder class extends another, the subclass
    // branch must come before its parent's. Several holders also receive holder.position along
    // with the model.
    when (holder) {
      is AttributedListItemViewHolder -> holder.bindItem(item as FavorizableItemModel)
      is ClickableItemViewHolder -> holder.bindClickable(item as BottomImageCtaCardItemModel)
      is HeadlineFrameViewHolder -> holder.bind(item as StepsHeadlineItemModel)
      is DisclaimerViewHolder -> holder.bind(item as DisclaimerItemModel)
      is ActionModelViewHolder -> holder.bind(item as QuantifiedProductOffersButtonItemModel)
      is ItemSummaryViewHolder -> holder.bind(item as SpeechBubbleItemModel)
      is ItemSelectionViewHolder -> holder.bind(item as CalendarTipOverviewHeadlineItemModel)
      is GalleryViewHolder -> holder.bind(item as CircleImageGalleryItemModel, holder.position)
      is AttributedTaggedImageViewHolder -> holder.bind(item as AttributedTaggedImageItemModel)
      is AttributedTaggedHeadlineViewHolder -> holder.bindItem(item as HeadlineItemModel)
      is ItemViewHolder -> holder.bindItem(item as AttributedListHeadlineItemModel)
      is CarouselViewHolder -> holder.bind(item as TitleImageTilesItemModel)
      is TopImageCardsViewHolder -> holder.bind(item as TopImageCardListItemModel, holder.position)
      is TextHeaderViewHolder -> holder.bind(item as TextHeaderItemModel)
      is ValneVoViewHolder -> holder.bindItem(item as ValneVoItemModel)
      is LifecycleViewHolder -> holder.bind(item as FeedbackItemModel)
      is ComposeViewHolder -> holder.bind(item as TorviRixItemModel)
      is PagesViewHolder -> holder.bind(item as ImageCardPagesItemModel, holder.position)
      is CardsViewHolder -> {
        // Latest change payload, by timestamp
        val timestamp = payloads.filterIsInstance<InfiniteListCardsChangePayload>()
          .reduceOrNull { left, right -> if (left.timestamp >= right.timestamp) left else right }
        // The value passed here is the newest InfiniteListCardsChangePayload, not a number. For
        // payloads with timestamps [5, 9, 9], the first 9 wins because ties keep the left element.
        // With no such payload, as on a full rebind, it is null.
        holder.bind(item as InfiniteAttributedListCardsItemModel, timestamp, holder.position)
      }
      is InfiniteCalendarCardsViewHolder -> holder.bind(item as InfiniteCalendarCardsItemModel)
      is LandscapeCardsViewHolder -> holder.bindItem(
        item as LandscapeCardListItemModel,
        holder.position
      )
      is ChipsViewHolder -> holder.bind(item as ChipsContentItemModel)
      is CircledTextViewHolder -> holder.bind(item as CircledTextListItemModel)
      is ItemModelViewHolder -> holder.bind(item as QuantifiedProductOfferItemModel)
      is ScrollableCardsViewHolder -> holder.bind(item as BottomInfoImageCardsItemModel, holder.position)
      is FramedViewHolder -> holder.bindItem(item as MarketingTeaserItemModel)
      is CouponViewHolder -> holder.bind(item as CouponItemModel)
      is ItemPreviewViewHolder -> holder.bind(item as TitleChipItemModel)
      is SimpleModelViewHolder -> holder.bind(item as ButtonItemModel)
      is ModelViewHolder -> holder.bindItem(item as ManualStepItemModel)
      is ItemDetailViewHolder -> holder.bind(item as TextIntroItemModel)
      is GridCardsViewHolder -> holder.bindItem(item as AttributedIntroItemModel)
      is OffersViewHolder -> holder.bindItem(item as ProductOffersItemModel, holder.position)
      else -> null
    }
  }
}
