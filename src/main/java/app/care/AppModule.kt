/*
 * Registers Koin factory definitions for the care plan use cases and sources, each under a type
 * qualifier that names the class it builds. Because these are factories, every resolution runs its
 * definition lambda again and returns a new instance. That instance's dependencies are resolved by
 * class and qualifier from the same container, so a resolution succeeds only when the care plan
 * repository, favorite, feedback and hint controller bindings are also loaded. The AppModule
 * object re-exposes the top-level qualifiers as members, so callers can reach all of them through
 * one name.
 */
package app.care

import app.care2.CareModule
import app.care2.CarePlanRepository
import app.data.experience.AppHintController
import app.data.experience.appHintControllerQualifier
import app.data.favorite.FavoriteModule
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackModule
import app.data.feedback.FeedbackRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// Each factory below is registered under the type qualifier of the class it builds.
val addCarePlansQualifier = TypeQualifier(AddCarePlansUseCase::class)
val carePlanSourceQualifier = TypeQualifier(CarePlanSource::class)
val carePermissionShownQualifier = TypeQualifier(CarePermissionShownChecker::class)
val removeCarePlanTopicQualifier = TypeQualifier(RemoveCarePlanTopicUseCase::class)
val sendCarePlanTopicWishQualifier = TypeQualifier(SendCarePlanTopicWishUseCase::class)
val setCarePermissionShownQualifier = TypeQualifier(SetCarePermissionShownUseCase::class)
val streamLandeVanQualifier = TypeQualifier(StreamLandeVanUseCase::class)
val streamBrimeTecQualifier = TypeQualifier(StreamBrimeTecUseCase::class)

/**
 * An extension on a Koin Module, so it has to be called inside a module declaration; the
 * qualifiers declared above are what callers must pass to get these instances back.
 */
fun Module.registerFactories() {
    // Passing parameters = null forwards no injection parameters. The repository comes from the
    // binding under CareModule.careQualifier, which six of these factories share, including both
    // stream use cases.
    factory(
        qualifier = addCarePlansQualifier,
        definition = {
            AddCarePlansUseCase(repository = this.get(
                clazz = CarePlanRepository::class,
                qualifier = CareModule.careQualifier,
                parameters = null
            ))
        }
    )
    factory(
        qualifier = carePlanSourceQualifier,
        definition = {
            CarePlanSource(carePlanRepository = this.get(
                clazz = CarePlanRepository::class,
                qualifier = CareModule.careQualifier,
                parameters = null
            ))
        }
    )
    // CarePermissionShownChecker and SetCarePermissionShownUseCase must both use appHintControllerQualifier so the flag that
    // SetCarePermissionShownUseCase sets is the one CarePermissionShownChecker reads.
    factory(
        qualifier = carePermissionShownQualifier,
        definition = {
            CarePermissionShownChecker(repository = this.get(
                clazz = AppHintController::class,
                qualifier = appHintControllerQualifier,
                parameters = null
            ))
        }
    )
    factory(
        qualifier = removeCarePlanTopicQualifier,
        definition = {
            RemoveCarePlanTopicUseCase(repository = this.get(
                clazz = CarePlanRepository::class,
                qualifier = CareModule.careQualifier,
                parameters = null
            ))
        }
    )
    factory(
        qualifier = sendCarePlanTopicWishQualifier,
        definition = {
            SendCarePlanTopicWishUseCase(repository = this.get(
                clazz = CarePlanRepository::class,
                qualifier = CareModule.careQualifier,
                parameters = null
            ))
        }
    )
    factory(
        qualifier = setCarePermissionShownQualifier,
        definition = {
            SetCarePermissionShownUseCase(repository = this.get(
                clazz = AppHintController::class,
                qualifier = appHintControllerQualifier,
                parameters = null
            ))
        }
    )
    // Needs four qualified bindings, and a missing one makes resolving this use case fail. The
    // AppHintController goes into the userExperienceRepository parameter, from the same qualified
    // binding that the permission checker and setter use.
    factory(
        qualifier = streamLandeVanQualifier,
        definition = {
            StreamLandeVanUseCase(
                carePlanRepository = this.get(clazz = CarePlanRepository::class, qualifier = CareModule.careQualifier, parameters = null),
                favoriteRepository = this.get(clazz = FavoriteRepository::class, qualifier = FavoriteModule.favoriteRepositoryQualifier, parameters = null),
                feedbackRepository = this.get(clazz = FeedbackRepository::class, qualifier = FeedbackModule.feedbackRepositoryQualifier, parameters = null),
                userExperienceRepository = this.get(clazz = AppHintController::class, qualifier = appHintControllerQualifier, parameters = null)
            )
        }
    )
    // Takes exactly the same four dependencies and qualifiers as the factory above, so a change to
    // either binding list applies to both.
    factory(
        qualifier = streamBrimeTecQualifier,
        definition = {
            StreamBrimeTecUseCase(
                carePlanRepository = this.get(clazz = CarePlanRepository::class, qualifier = CareModule.careQualifier, parameters = null),
                favoriteRepository = this.get(clazz = FavoriteRepository::class, qualifier = FavoriteModule.favoriteRepositoryQualifier, parameters = null),
                feedbackRepository = this.get(clazz = FeedbackRepository::class, qualifier = FeedbackModule.feedbackRepositoryQualifier, parameters = null),
                userExperienceRepository = this.get(clazz = AppHintController::class, qualifier = appHintControllerQualifier, parameters = null)
            )
        }
    )
}

/**
 * The qualifiers above as the members that the care plan module names.
 */
object AppModule {
    /**
     * The package qualification is required here: inside this object, the bare name would refer to
     * this property itself and the getter would recurse. Each read returns the same top-level
     * qualifier instance.
     */
    val addCarePlansQualifier: TypeQualifier get() = app.care.addCarePlansQualifier
    val carePlanSourceQualifier: TypeQualifier get() = app.care.carePlanSourceQualifier
    val carePermissionShownQualifier: TypeQualifier get() = app.care.carePermissionShownQualifier
    val removeCarePlanTopicQualifier: TypeQualifier get() = app.care.removeCarePlanTopicQualifier
    val sendCarePlanTopicWishQualifier: TypeQualifier get() = app.care.sendCarePlanTopicWishQualifier
    val setCarePermissionShownQualifier: TypeQualifier get() = app.care.setCarePermissionShownQualifier
    val streamLandeVanQualifier: TypeQualifier get() = app.care.streamLandeVanQualifier
    val streamBrimeTecQualifier: TypeQualifier get() = app.care.streamBrimeTecQualifier
}
