/*
 * Registers factory definitions on a Koin Module for the app's use cases, each stored under a
 * TypeQualifier built from its own class. When a caller asks Koin for one of these qualifiers, the
 * matching lambda runs. It resolves the repositories, controllers or tracker that the use case
 * needs from other modules by their qualifiers and passes them to its constructor. Because every
 * definition is a factory, each lookup builds a fresh object. Whether the injected dependencies
 * are shared depends on how their own modules declare them.
 */
package app.di3

import app.care2.CareModule
import app.care2.CarePlanRepository
import app.data.content.ContentModule
import app.data.content.ContentRepository
import app.data.experience.AppHintController
import app.data.experience.appHintControllerQualifier
import app.data.favorite.FavoriteModule
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackModule
import app.data.feedback.FeedbackRepository
import app.pinboard.di.PinboardModule
import app.pinboard.di.PinboardRepository
import app.data.rating.PlayStoreRatingRepository
import app.data.rating.SessionModule
import app.data.shopping.ShoppingListModule
import app.data.shopping.ShoppingListRepository
import app.tracking3.EventTracker
import app.tracking3.TrackingModule
import app.user.UserModule
import app.user.UserRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier wraps a class reference, so a consumer must pass this value, or an equal
 * TypeQualifier for the same class, to get or inject to reach the matching definition below.
 */
val contentClearQualifier: TypeQualifier = TypeQualifier(ContentClearUseCase::class)

val userExperienceReadyQualifier: TypeQualifier = TypeQualifier(UserExperienceReadyUseCase::class)

val carePlanActiveQualifier: TypeQualifier = TypeQualifier(CarePlanActiveUseCase::class)

val carePlanResetQualifier: TypeQualifier = TypeQualifier(CarePlanResetUseCase::class)

val submitContentFeedbackQualifier: TypeQualifier = TypeQualifier(SubmitContentFeedbackUseCase::class)

val fetchContentDetailQualifier: TypeQualifier = TypeQualifier(FetchContentDetailUseCase::class)

val markBubbleSeenQualifier: TypeQualifier = TypeQualifier(MarkBubbleSeenUseCase::class)

val updateBubbleStateQualifier: TypeQualifier = TypeQualifier(UpdateBubbleStateUseCase::class)

val setFavoriteStatusQualifier: TypeQualifier = TypeQualifier(SetFavoriteStatusUseCase::class)

val cacheClearQualifier: TypeQualifier = TypeQualifier(CacheClearUseCase::class)

val shouldShowPlayStoreRatingQualifier: TypeQualifier = TypeQualifier(ShouldShowPlayStoreRatingUseCase::class)

val streamContentDetailQualifier: TypeQualifier = TypeQualifier(StreamContentDetailUseCase::class)

val streamDashboardFeedQualifier: TypeQualifier = TypeQualifier(StreamDashboardFeedUseCase::class)

val streamNotificationContentDetailQualifier: TypeQualifier = TypeQualifier(StreamNotificationContentDetailUseCase::class)

val streamInspirationFeedQualifier: TypeQualifier = TypeQualifier(StreamInspirationFeedUseCase::class)

val notificationFlagCheckerQualifier: TypeQualifier = TypeQualifier(NotificationFlagChecker::class)

/**
 * Only adds definitions and builds nothing. If a dependency definition is missing, Koin reports a
 * resolution error when the qualifier is first requested, not when this function runs.
 */
fun Module.registerBindings() {
    // ContentClearUseCase and FetchContentDetailUseCase both take the ContentRepository registered
    // under ContentModule.repositoryDefinition, so they work on whatever content store that
    // definition supplies.
    factory(contentClearQualifier) {
        ContentClearUseCase(get<ContentRepository>(ContentModule.repositoryDefinition))
    }

    // The use cases that take AppHintController all resolve it with appHintControllerQualifier, so they go
    // through the same definition.
    factory(userExperienceReadyQualifier) {
        UserExperienceReadyUseCase(get<AppHintController>(appHintControllerQualifier))
    }

    // Both care plan use cases resolve CarePlanRepository through the same careQualifier.
    factory(carePlanActiveQualifier) {
        CarePlanActiveUseCase(get<CarePlanRepository>(CareModule.careQualifier))
    }

    factory(carePlanResetQualifier) {
        CarePlanResetUseCase(get<CarePlanRepository>(CareModule.careQualifier))
    }

    factory(markBubbleSeenQualifier) {
        MarkBubbleSeenUseCase(get<AppHintController>(appHintControllerQualifier))
    }

    factory(submitContentFeedbackQualifier) {
        SubmitContentFeedbackUseCase(get<FeedbackRepository>(FeedbackModule.feedbackRepositoryQualifier))
    }

    factory(fetchContentDetailQualifier) {
        FetchContentDetailUseCase(get<ContentRepository>(ContentModule.repositoryDefinition))
    }

    factory(updateBubbleStateQualifier) {
        UpdateBubbleStateUseCase(get<AppHintController>(appHintControllerQualifier))
    }

    // Besides FavoriteRepository, this use case also gets the EventTracker from TrackingModule, so
    // any module set that builds it must provide both definitions.
    factory(setFavoriteStatusQualifier) {
        SetFavoriteStatusUseCase(
            get<FavoriteRepository>(FavoriteModule.favoriteRepositoryQualifier),
            get<EventTracker>(TrackingModule.eventTrackerQualifier)
        )
    }

    // CacheClearUseCase, ShouldShowPlayStoreRatingUseCase and NotificationFlagChecker all depend
    // on PlayStoreRatingRepository under playStoreRatingQualifier.
    factory(cacheClearQualifier) {
        CacheClearUseCase(get<PlayStoreRatingRepository>(SessionModule.playStoreRatingQualifier))
    }

    factory(shouldShowPlayStoreRatingQualifier) {
        // Dependencies are resolved from the last constructor argument to the first.
        val pinboardRepository = get<PinboardRepository>(PinboardModule.module)
        val shoppingListRepository = get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier)
        val userRepository = get<UserRepository>(UserModule.userQualifier)
        // The constructor receives play store rating, user, shopping list and pinboard in that
        // order. The locals above decide only when each get runs, not which argument slot each
        // value fills.
        ShouldShowPlayStoreRatingUseCase(
            get<PlayStoreRatingRepository>(SessionModule.playStoreRatingQualifier),
            userRepository,
            shoppingListRepository,
            pinboardRepository
        )
    }

    // The four stream use cases below each take the same four dependencies in the same order:
    // content, favorites, feedback and the hint controller. Each factory lists them separately, so
    // changing what one of these use cases needs means editing only its own block.
    factory(streamContentDetailQualifier) {
        StreamContentDetailUseCase(
            get<ContentRepository>(ContentModule.repositoryDefinition),
            get<FavoriteRepository>(FavoriteModule.favoriteRepositoryQualifier),
            get<FeedbackRepository>(FeedbackModule.feedbackRepositoryQualifier),
            get<AppHintController>(appHintControllerQualifier)
        )
    }

    factory(streamDashboardFeedQualifier) {
        StreamDashboardFeedUseCase(
            get<ContentRepository>(ContentModule.repositoryDefinition),
            get<FavoriteRepository>(FavoriteModule.favoriteRepositoryQualifier),
            get<FeedbackRepository>(FeedbackModule.feedbackRepositoryQualifier),
            get<AppHintController>(appHintControllerQualifier)
        )
    }

    factory(streamNotificationContentDetailQualifier) {
        StreamNotificationContentDetailUseCase(
            get<ContentRepository>(ContentModule.repositoryDefinition),
            get<FavoriteRepository>(FavoriteModule.favoriteRepositoryQualifier),
            get<FeedbackRepository>(FeedbackModule.feedbackRepositoryQualifier),
            get<AppHintController>(appHintControllerQualifier)
        )
    }

    factory(streamInspirationFeedQualifier) {
        StreamInspirationFeedUseCase(
            get<ContentRepository>(ContentModule.repositoryDefinition),
            get<FavoriteRepository>(FavoriteModule.favoriteRepositoryQualifier),
            get<FeedbackRepository>(FeedbackModule.feedbackRepositoryQualifier),
            get<AppHintController>(appHintControllerQualifier)
        )
    }

    // NotificationFlagChecker is registered the same way as the use cases, under a qualifier built
    // from its own class. Each request builds a new checker around the rating repository.
    factory(notificationFlagCheckerQualifier) {
        NotificationFlagChecker(get<PlayStoreRatingRepository>(SessionModule.playStoreRatingQualifier))
    }
}
