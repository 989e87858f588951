/*
 * Resolves the user's store id, loads that store, and succeeds with the store's id only when the
 * store reports a map SVG. A failure from either repository passes through flatMap unchanged, so
 * the map check runs only after both lookups succeed.
 */
package app.domain.instore

import app.core.result.Result as Result2
import app.data.store.StoreRepository
import app.user.UserRepository
import de.braletix.app.domain.shop.failure.InstoreFailure

/** Returns the id of the user's store if a map is available for it. */
public class CheckStoreMapUseCase(
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
) {
    public suspend fun checkStoreMap(): Result2<String> =
        userRepository
            .getStoreId()
            .flatMap { storeId ->
                storeRepository
                    .getFullStore(storeId)
                    .flatMap { store ->
                        if (store.hasMapSvg) {
                            Result2.Success(store.id)
                        } else {
                            // A store without a map becomes an error carrying the store id that
                            // the user repository returned.
                            Result2.Error(InstoreFailure.NoStoreMap(storeId))
                        }
                    }
            }
}
