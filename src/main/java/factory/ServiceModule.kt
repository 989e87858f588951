/*
 * Declares a Koin module that builds content mappers, an add-product dialog handler and a
 * background feedback worker. It also defines type-named qualifiers and Scope helpers that resolve
 * presenters, trackers and handlers with a runtime argument. Each factory builds a new instance
 * whenever it is resolved and pulls its dependencies from the container at that moment, so
 * declaration order inside the module does not matter. Several mappers share a FavoriteStateMapper
 * dependency that this module binds only under the session qualifier. The helper functions pass
 * their argument through parametersOf to the definition registered under the matching qualifier.
 */
package factory

import app.tracking2.ContentTracking
import androidx.work.WorkerParameters
import app.content.mapper.FavoriteStateMapper
import coupon.ui.ValidUntilMapper
import de.braletix.app.sharedcontent.background.SendContentFeedbackWorker
import app.sharedcontent.dialog.AddProductDialogHandler
import energylabel.EnergyLabelMapper
import energylabel.energyLabelMapperQualifier
import app.sharedcontent.events.ScrollableItemsTracker
import app.favorite.listener.ContentFavorizationHandler
import app.di3.SubmitContentFeedbackUseCase
import app.di3.submitContentFeedbackQualifier as submitFeedbackQualifier
import map.header.MapDefaultHeaderMapper
import app.mapper.AddToListActionMapper
import app.mapper.BannerMapper
import app.mapper.ButtonMapper
import app.mapper.CardListMapper
import app.mapper.CategoryMapper
import app.mapper.ChipItemsMapper
import app.mapper.FavoriteItemMapper
import app.mapper.ImageCardMapper
import app.mapper.AttributedIntroMapper
import app.mapper.CircleImageGalleryMapper
import app.mapper.LabelMapper
import app.mapper.LinkElementMapper
import app.mapper.LinkMapper
import app.mapper.OfferListMapper
import app.mapper.ProductCardMapper
import app.mapper.ProductListMapper
import app.mapper.SearchResultMapper
import app.mapper.SlideGroupMapper
import app.mapper.TeaserMapper
import app.mapper.TextHeaderMapper
import app.mapper.TileGroupMapper
import app.mapper.ValidityMapper
import input.ProductInputMapper
import app.navigation3.UrlBuilder
import app.navigation3.countryQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import price.Network
import network.networkQualifier as network
import app.analytics5.TrackingScreen
import app.sharedcontent.ContentItemPresenter
import app.sharedcontent.ContentPresenter
import app.di5.AddProductsToCartUseCase
import app.di5.AddProductsToShoppingListUseCase
import app.di5.addProductsToShoppingListKey
import app.di5.addProductsToCartKey as orderServiceKey
import app.tracking.StarRatingTracker

/**
 * Each qualifier is built once from a type via named<T>(), and each public getter returns that
 * same private instance, so a definition and a lookup that use the same getter compare equal.
 */
private val userScopeQualifier = named<ContentTracking>()
val userScope get() = userScopeQualifier

// qualifier for ContentItemPresenter, resolved per content id
private val screenScopeQualifier = named<ContentItemPresenter>()
val screenScope get() = screenScopeQualifier

private val contentScopeQualifier = named<ContentPresenter>()
val contentScope get() = contentScopeQualifier

// qualifier for ScrollableItemsTracker, resolved per screen id
private val searchScopeQualifier = named<ScrollableItemsTracker>()
val searchScope get() = searchScopeQualifier

// qualifier for ContentFavorizationHandler, resolved per screen
private val navigationScopeQualifier = named<ContentFavorizationHandler>()
val navigationScope get() = navigationScopeQualifier

private val sessionScopeQualifier = named<FavoriteStateMapper>()
val sessionScope get() = sessionScopeQualifier

private val cartScopeQualifier = named<StarRatingTracker>()
val cartScope get() = cartScopeQualifier

// Resolves the handler bound to the given screen.
fun Scope.getContentFavorizationHandler(screen: TrackingScreen): ContentFavorizationHandler =
    get<ContentFavorizationHandler>(navigationScopeQualifier) { parametersOf(screen) }

// Resolves the presenter bound to the given content id.
fun Scope.getContentItemPresenter(contentId: String): ContentItemPresenter =
    get<ContentItemPresenter>(screenScopeQualifier) { parametersOf(contentId) }

// Resolves the tracker bound to the given screen id.
fun Scope.getScrollableItemsTracker(screenId: String): ScrollableItemsTracker =
    get<ScrollableItemsTracker>(searchScopeQualifier) { parametersOf(screenId) }

/**
 * Every entry except the worker is a factory, so each get produces a new object and nothing here
 * is kept as a singleton.
 */
private val appModule = module {
    factory { AttributedIntroMapper() }
    // The lookup must pass sessionScope because FavoriteStateMapper is registered only with
    // sessionScopeQualifier further down, so an unqualified get would not match that definition.
    // Because that binding is also a factory, each consumer receives its own FavoriteStateMapper.
    factory { FavoriteItemMapper(get<FavoriteStateMapper>(sessionScope)) }
    factory { BannerMapper() }
    factory { ProductCardMapper() }
    factory { SearchResultMapper() }
    factory { ImageCardMapper() }
    factory { CardListMapper(get<FavoriteStateMapper>(sessionScope)) }
    factory { ButtonMapper() }
    factory { LinkMapper() }
    factory { CategoryMapper() }
    // Koin's WorkManager integration supplies WorkerParameters as the first definition parameter,
    // which is destructured here. androidContext() needs an Android context registered when Koin
    // was started, otherwise resolution fails.
    worker { (params: WorkerParameters) ->
        SendContentFeedbackWorker(
            get<SubmitContentFeedbackUseCase>(submitFeedbackQualifier),
            androidContext(),
            params
        )
    }
    // ValidUntilMapper is looked up without a qualifier, so it resolves only against an
    // unqualified definition.
    factory { ValidityMapper(get<ValidUntilMapper>()) }
    factory { ChipItemsMapper() }
    factory { CircleImageGalleryMapper() }
    factory { ProductInputMapper() }
    // network is the imported alias of networkQualifier. This mapper and OfferListMapper take the
    // same two dependencies, but in opposite constructor order.
    factory { ProductListMapper(get<Network>(network), get<EnergyLabelMapper>(energyLabelMapperQualifier)) }
    factory { OfferListMapper(get<EnergyLabelMapper>(energyLabelMapperQualifier), get<Network>(network)) }
    factory { AddToListActionMapper() }
    factory { LabelMapper() }
    factory { TextHeaderMapper() }
    factory { MapDefaultHeaderMapper() }
    factory { TeaserMapper() }
    factory { LinkElementMapper() }
    factory { TileGroupMapper(get<FavoriteStateMapper>(sessionScope)) }
    factory { SlideGroupMapper(get<FavoriteStateMapper>(sessionScope)) }
    // This binding is declared after its consumers, which works because Koin resolves definitions
    // lazily when get is called.
    factory(sessionScopeQualifier) { FavoriteStateMapper() }
    // The use cases and UrlBuilder are fetched with their specific qualifiers. ProductInputMapper
    // resolves to the unqualified factory above, so each handler gets a fresh mapper.
    factory {
        AddProductDialogHandler(
            get<AddProductsToCartUseCase>(orderServiceKey),
            get<AddProductsToShoppingListUseCase>(addProductsToShoppingListKey),
            get<ProductInputMapper>(),
            get<UrlBuilder>(countryQualifier)
        )
    }
}

/**
 * Exposes the private module through a getter that always returns the same module instance.
 */
val module get() = appModule
