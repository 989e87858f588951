/*
 * Registers five Koin factories, each under a TypeQualifier made from the class it builds, so
 * callers resolve them by these keys. As factories, they build a new instance on every resolution.
 * The checker and refresher wrap the hint controller. The fetcher and unchecked-item counter wrap
 * the shopping list repository. The availability use case also needs the FeatureToggle registered
 * under featureToggleKey, so that definition must be loaded for it to resolve.
 */
package shoppinglist

import app.data.experience.appHintControllerQualifier
import app.data.shopping.shoppingListQualifier
import app.di5.StreamShoppingListAvailabilityUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import featuretoggle.FeatureToggle
import featuretoggle.featureToggleKey

/**
 * Each key comes from a distinct class, so no two definitions here share a qualifier.
 */
val hasItemsKey = TypeQualifier(CachedItemsChecker::class)
val shoppingListUseCaseKey = TypeQualifier(ShoppingListFetcher::class)
val refresherKey = TypeQualifier(ItemsRefresher::class)
val screenKey = TypeQualifier(StreamShoppingListAvailabilityUseCase::class)
val countKey = TypeQualifier(StreamUncheckedItemsCount::class)

fun Module.registerAll() {
    factory(
        qualifier = hasItemsKey
    ) {
        // The checker and the refresher both resolve the controller registered under
        // appHintControllerQualifier.
        CachedItemsChecker(
            repository = get(qualifier = appHintControllerQualifier)
        )
    }

    factory(qualifier = shoppingListUseCaseKey) {
        ShoppingListFetcher(
            shoppingListRepository = get(qualifier = shoppingListQualifier)
        )
    }

    factory(
        qualifier = refresherKey
    ) {
        ItemsRefresher(
            repository = get(qualifier = appHintControllerQualifier)
        )
    }

    // The explicit FeatureToggle type argument tells get which type to resolve under
    // featureToggleKey.
    factory(qualifier = screenKey) {
        StreamShoppingListAvailabilityUseCase(
            featureToggle = get<FeatureToggle>(qualifier = featureToggleKey),
            shoppingListRepository = get(qualifier = shoppingListQualifier)
        )
    }
    factory(qualifier = countKey) {
        StreamUncheckedItemsCount(
            repository = get(qualifier = shoppingListQualifier)
        )
    }
}
