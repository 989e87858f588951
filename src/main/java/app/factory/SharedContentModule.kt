/*
 * Registers, with Koin, the content mappers, map header mappers, presenters and trackers of the
 * shared content screens, plus one background worker. Apart from the worker, every entry is a
 * factory, so each injection builds a fresh instance and holders never share state. Entries
 * written with new() let Koin fill every constructor parameter by type. Entries with explicit
 * arguments need a qualifier, a key or the screen size for some parameter. Koin resolves each
 * get() only when an instance is requested, so entry order inside the block does not matter.
 */
package app.factory

import input.ProductInputMapper as Analytics2
import app.content.mapper.ContentListMapper
import app.content.mapper.FavoriteStateMapper
import de.braletix.app.sharedcontent.background.SendContentFeedbackWorker
import app.di3.submitContentFeedbackQualifier
import app.sharedcontent.dialog.AddProductDialogHandler
import app.favorite.listener.ContentFavorizationHandler
import app.mapper.AddToListActionMapper
import app.mapper.BannerMapper
import app.mapper.BlockMapper
import app.mapper.ButtonMapper
import app.mapper.CardListMapper
import app.mapper.LandscapeCardListMapper
import app.mapper.CategoryMapper
import app.mapper.ChipItemsMapper
import app.mapper.ChipMapper
import app.mapper.DisclaimerMapper
import app.mapper.FavoriteItemMapper
import app.mapper.FilterChipMapper
import app.mapper.ImageCardMapper
import app.mapper.AttributedIntroMapper
import app.mapper.CircleImageGalleryMapper
import app.mapper.ItemListMapper
import app.mapper.LabelMapper
import app.mapper.LayoutMapper
import app.extensions.screenHeight
import app.extensions.screenWidth
import app.di15.screenTypeQualifier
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
import map.header.MapCenterTitleChipMapper
import map.header.MapDefaultHeaderMapper
import map.header.MapFullscreenImageMapper
import map.header.MapHeaderMapper
import map.header.MapPagesMapper
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.dsl.new
import org.koin.dsl.module
import app.di15.throttledInvokerQualifier
import app.di15.dateFormatterQualifier
import app.tracking3.eventTrackerQualifier
import work2.workerKey
import app.di5.addProductsToShoppingListKey
import app.di5.addProductsToCartKey
import app.navigation3.countryQualifier
import coupon.ui.ValidUntilMapper
import energylabel.EnergyLabelMapper
import energylabel.energyLabelMapperQualifier
import price.Network
import app.sharedcontent.ContentItemPresenter
import app.sharedcontent.ContentPresenter
import app.tracking.StarRatingTracker
import app.sharedcontent.events.ScrollableItemsTracker

/**
 * Dependency container for modules from the shared content module.
 */
internal val SharedContentModule = module {

    // Registered under its own type qualifier and additionally bound to ListenableWorker. The use case
    // stands under its type qualifier (CoreModule), which new() would not name.
    worker { SendContentFeedbackWorker(get(submitContentFeedbackQualifier), get(), get()) }

    // Factory creates a new object every time, when you inject it.

    factory { new(::MapHeaderMapper) }

    factory { new(::MapDefaultHeaderMapper) }

    factory { new(::MapCenterTitleChipMapper) }

    // Screen width and height are read inside the lambda, so each new instance gets the values
    // current at its creation rather than at module start.
    factory { MapFullscreenImageMapper(screenWidth, screenHeight) }

    factory { new(::MapPagesMapper) }

    factory { new(::FilterChipMapper) }

    factory { new(::TargetChipGroupMapper) }

    // 32 constructor parameters: more than new() takes.
    factory { ContentListMapper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    factory { new(::AttributedIntroMapper) }

    factory { new(::FavoriteItemMapper) }

    factory { new(::BannerMapper) }

    factory { new(::ProductCardMapper) }

    factory { new(::SearchResultMapper) }

    factory { new(::ImageCardMapper) }

    factory { new(::CardListMapper) }

    factory { new(::ButtonMapper) }

    factory { new(::LinkMapper) }

    factory { new(::CategoryMapper) }

    factory { new(::ValidityMapper) }

    factory { new(::ChipItemsMapper) }

    factory { new(::CircleImageGalleryMapper) }

    factory { new(::ChipMapper) }

    factory { new(::DisclaimerMapper) }

    factory { new(::RatingMapper) }

    // This is the unqualified FavoriteStateMapper. A second definition under
    // favoriteStateMapperQualifier further down builds its own instance, so the two lookups never
    // return the same object.
    factory { new(::FavoriteStateMapper) }

    factory { new(::ResultListMapper) }

    factory { new(::SectionMapper) }

    factory { new(::BlockMapper) }

    factory { new(::LandscapeCardListMapper) }

    factory { new(::ItemListMapper) }

    // The screen type must be fetched with screenTypeQualifier. A plain get() would look for an
    // unqualified definition of that type instead.
    factory { LayoutMapper(screenWidth, get(screenTypeQualifier)) }

    factory { SegmentBarMapper(screenWidth) }

    // Analytics2 is the import alias for ProductInputMapper, and new() resolves its constructor by
    // type like the others.
    factory { new(::Analytics2) }

    factory { new(::ProductListMapper) }

    // The price, energy label and date helpers that the mappers above take.
    factory { new(::Network) }

    // Registered twice: get() without a qualifier resolves this entry, while
    // get(energyLabelMapperQualifier) resolves the next one, and each builds a separate instance.
    factory { new(::EnergyLabelMapper) }
    factory(energyLabelMapperQualifier) { new(::EnergyLabelMapper) }

    // The formatter is looked up under dateFormatterQualifier, so an unqualified formatter
    // definition would not satisfy it.
    factory { ValidUntilMapper(get(dateFormatterQualifier)) }

    factory { new(::OfferListMapper) }

    factory { new(::AddToListActionMapper) }

    factory { new(::LabelMapper) }

    factory { new(::TextHeaderMapper) }

    factory { new(::TeaserMapper) }

    factory { new(::LinkElementMapper) }

    factory { new(::TileGroupMapper) }

    factory { new(::SlideGroupMapper) }


    // Factories registered under a qualifier.

    factory(favoriteStateMapperQualifier) { new(::FavoriteStateMapper) }

    // Arguments are passed by position: the cart use case by addProductsToCartKey, the shopping
    // list use case by addProductsToShoppingListKey, one dependency by type, then the country by
    // countryQualifier.
    factory(addProductDialogQualifier) {
        AddProductDialogHandler(get(addProductsToCartKey), get(addProductsToShoppingListKey), get(), get(countryQualifier))
    }

    // All three dependencies are looked up by qualifier or key, so each needs a definition under
    // exactly that name or resolution fails when the presenter is requested.
    factory(contentPresenterQualifier) {
        ContentPresenter(get(throttledInvokerQualifier), get(eventTrackerQualifier), get(workerKey))
    }

    // The first argument comes from the caller's parameters, not from the container. Injecting
    // this tracker without passing one, for example through parametersOf, fails at resolution.
    factory(scrollableItemsTrackerQualifier) { params -> ScrollableItemsTracker(params.get(), get(eventTrackerQualifier)) }

    factory(contentItemPresenterQualifier) { new(::ContentItemPresenter) }

    factory(contentFavorizationHandlerQualifier) { new(::ContentFavorizationHandler) }

    // Only the event tracker is needed, fetched by its qualifier like in the presenter above.
    factory(starRatingTrackerQualifier) { StarRatingTracker(get(eventTrackerQualifier)) }

}
