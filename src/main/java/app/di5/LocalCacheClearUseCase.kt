package app.di5

import app.core.result.Result as Result2
import app.webshop.WebShopRepository

class LocalCacheClearUseCase(
    private val repository: WebShopRepository
) {

    /**
     * Delegates to WebShopRepository.login and passes its result through unchanged.
     */
    suspend fun login(): Result2<Unit> = repository.login()
}
