package app.factory

import app.analytics5.TrackingScreen
import app.content.mapper.FavoriteStateMapper
import app.favorite.listener.ContentFavorizationHandler
import app.sharedcontent.ContentItemPresenter
import app.sharedcontent.ContentPresenter
import app.sharedcontent.events.ScrollableItemsTracker
import app.tracking.StarRatingTracker
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/** The shared content presenters that the content view models are given, each under its own qualifier. */
val contentPresenterQualifier = TypeQualifier(ContentPresenter::class)
val starRatingTrackerQualifier = TypeQualifier(StarRatingTracker::class)
val favoriteStateMapperQualifier = TypeQualifier(FavoriteStateMapper::class)
val scrollableItemsTrackerQualifier = TypeQualifier(ScrollableItemsTracker::class)
val contentItemPresenterQualifier = TypeQualifier(ContentItemPresenter::class)
val contentFavorizationHandlerQualifier = TypeQualifier(ContentFavorizationHandler::class)

/** The header presenter of one content page. */
fun Scope.provideContent(contentId: String): ContentItemPresenter = ContentFactory(this, parametersOf(contentId))

/** The favorite handler that tracks favorites under the given screen. */
fun Scope.provideContentFavorization(screen: TrackingScreen): ContentFavorizationHandler =
    TrackingScreenFactory(this, parametersOf(screen))

/** The scroll tracker that reports the items seen on the given screen. */
fun Scope.provideScrollableItemsTracker(screenId: String): ScrollableItemsTracker =
    ScreenIdFactory(this, parametersOf(screenId))
