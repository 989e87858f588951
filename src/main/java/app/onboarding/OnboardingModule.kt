/*
 * Registers the onboarding use cases in a Koin module, each under a TypeQualifier built from its
 * own class, so callers look them up by these keys rather than by type alone. Every binding is a
 * factory, so each lookup builds a new use case and resolves its repositories then through
 * qualifiers that other modules define and must already have registered. Most bindings share the
 * repository bound to evvoLiaQualifier.
 */
package app.onboarding

import app.data.content.contentRepositoryQualifier
import app.data.interest.userInterestRepositoryQualifier
import app.shop.di.shopQualifier as onboardingQualifier
import app.data.storesearch.STORE_MODULE as storeSearchQualifier
import app.evvolia.evvoLiaQualifier
import app.user.userQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * A lookup must pass the same key that the binding below was registered with, or Koin finds no
 * definition for it.
 */
val clearNewsfeedCacheKey = TypeQualifier(ClearNewsfeedCacheUseCase::class)
val onboardingKey = TypeQualifier(GetRequiredOnboardingUseCase::class)
val evvoLiaStepKey = TypeQualifier(EvvoLiaChecker::class)
val evvoLiaClearKey = TypeQualifier(EvvoLiaClearUseCase::class)
val sendOnboardingKey = TypeQualifier(SendOnboardingUseCase::class)
val evvoLiaSetKey = TypeQualifier(EvvoLiaSetUseCase::class)

/**
 * Only declares definitions: nothing is built and no repository is resolved until one of the keys
 * is requested.
 */
fun Module.registerOnboarding() {
    factory(clearNewsfeedCacheKey) {
        ClearNewsfeedCacheUseCase(
            repository = get(contentRepositoryQualifier),
        )
    }
    // userInterestRepository is resolved with userInterestRepositoryQualifier, while repository
    // uses evvoLiaQualifier; these are distinct keys, so swapping them resolves a different
    // binding.
    factory(onboardingKey) {
        // onboardingQualifier is shopQualifier and storeSearchQualifier is STORE_MODULE under
        // other names, so these lookups use those modules' keys.
        GetRequiredOnboardingUseCase(
            evvoLiaRepository = get(evvoLiaQualifier),
            storeSearchRepository = get(storeSearchQualifier),
            onboardingRepository = get(onboardingQualifier),
            userRepository = get(userQualifier),
            userInterestsRepository = get(userInterestRepositoryQualifier),
        )
    }

    factory(evvoLiaStepKey) {
        EvvoLiaChecker(
            repository = get(evvoLiaQualifier),
        )
    }

    factory(evvoLiaClearKey) {
        EvvoLiaClearUseCase(
            repository = get(evvoLiaQualifier),
        )
    }
    factory(evvoLiaSetKey) {
        EvvoLiaSetUseCase(
            repository = get(evvoLiaQualifier),
        )
    }

    factory(sendOnboardingKey) {
        SendOnboardingUseCase(
            evvoLiaRepository = get(evvoLiaQualifier),
            onboardingRepository = get(onboardingQualifier),
            userInterestRepository = get(userInterestRepositoryQualifier),
        )
    }
}

/**
 * The keys above as the members that the view model module names.
 */
object OnboardingModule {
    /**
     * Each getter reads the top-level value, so callers get the same key objects used at
     * registration; only three of the six keys are exposed here.
     */
    val clearNewsfeedCacheKey: TypeQualifier get() = app.onboarding.clearNewsfeedCacheKey
    val sendOnboardingKey: TypeQualifier get() = app.onboarding.sendOnboardingKey
    val evvoLiaSetKey: TypeQualifier get() = app.onboarding.evvoLiaSetKey
}
