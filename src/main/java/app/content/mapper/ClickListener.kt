package app.content.mapper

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
import app.favorite.state.FeedbackItemModel
import app.feed.items.AttributedListHeadlineItemModel
import app.feed.items.AttributedTaggedImageItemModel
import app.feed.items.BottomImageCtaCardItemModel
import app.feed.items.ButtonItemModel
import app.feed.items.CouponItemModel
import app.feed.items.FavorizableItemModel
import app.feed.items.MarketingTeaserItemModel
import app.feed.items.QuantifiedProductOfferItemModel
import app.feed.items.QuantifiedProductOffersButtonItemModel
import app.feed.items.SpeechBubbleItemModel
import app.feed.items.TitleChipItemModel
import app.feed.items.TorviRixItemModel
import app.feed.items.ValneVoItemModel
import links.UrlClickListener

/**
 * The click callbacks of every content item, so that one handler serves a whole content list.
 */
interface ClickListener :
    AttributedListHeadlineItemModel.Listener,
    AttributedTaggedImageItemModel.AttributedTaggedImageClickListener,
    BackgroundImageCtaCardItemModel.ClickListener,
    BottomImageCtaCardItemModel.CtaCardListener,
    BottomInfoImageCardItemModel.ClickListener,
    ButtonItemModel.ButtonListener,
    CardItemModel.CardClickListener,
    CircleImageItemModel.ClickListener,
    CouponItemModel.CouponListener,
    FavorizableItemModel.ClickListener,
    FeedbackItemModel.FeedbackListener,
    ImageCardPageItemModel.ClickListener,
    InfiniteAttributedListCardItemModel.ClickListener,
    MarketingTeaserItemModel.MarketingTeaserListener,
    ProductOfferItemModel.ProductOfferClickListener,
    QuantifiedProductOfferItemModel.QuantifiedProductOfferListener,
    QuantifiedProductOffersButtonItemModel.Listener,
    RecommendationCardItemModel.RecommendationClickListener,
    SpeechBubbleItemModel.Listener,
    TargetContentChipItemModel.ChipClickListener,
    TitleChipItemModel.TitleChipClickListener,
    TitleImageTileItemModel.TitleImageTileClickListener,
    TopImageCardItemModel.TopImageCardClickListener,
    TorviRixItemModel.TorviRixClickListener,
    UrlClickListener,
    ValneVoItemModel.ValneVoListener
