package app.di5

import app.core.result.Result as Result2
import webshop.ShopRepository

class LocalCacheClearUseCase(
    private val repository: ShopRepository
) {

    /**
     * Delegates to ShopRepository.login and passes its result through unchanged.
     */
    suspend fun login(): Result2<Unit> = repository.login()
}
