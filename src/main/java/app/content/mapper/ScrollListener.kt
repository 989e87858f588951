package app.content.mapper

import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.BottomInfoImageCardItemModel
import app.card.model.CardItemModel
import app.card.model.CircleImageItemModel
import app.card.model.ImageCardPageItemModel
import app.card.model.InfiniteAttributedListCardItemModel
import app.card.model.ProductOfferItemModel
import app.card.model.RecommendationCardItemModel
import app.card.model.TopImageCardItemModel
import app.feed.items.FavorizableItemModel

/**
 * The scroll (item shown) callbacks of every nested content item.
 */
interface ScrollListener :
    BackgroundImageCtaCardItemModel.ScrollListener,
    BottomInfoImageCardItemModel.ScrollListener,
    CardItemModel.CardScrollListener,
    CircleImageItemModel.ScrollListener,
    FavorizableItemModel.ScrollListener,
    ImageCardPageItemModel.ScrollListener,
    InfiniteAttributedListCardItemModel.ScrollListener,
    ProductOfferItemModel.ProductOfferScrollListener,
    RecommendationCardItemModel.RecommendationScrollListener,
    TopImageCardItemModel.TopImageCardScrollListener
