/*
 * Extracts a product id from a URL after checking it against the productUrlPattern in the settings
 * from SettingsRepository; a URL that does not match gives ShopFailure.NoProductUrl.
 */
package app.di5

import app.core.result.Result as Result2
import app.data.prefs.SettingsRepository
import de.braletix.app.domain.shop.failure.ShopFailure

class GetProductIdFromUrlUseCase(
    private val settingsRepository: SettingsRepository,
) {

    suspend fun getProductIdFromUrl(url: String): Result2<String> =
        settingsRepository.getSettings()
                .flatMap {
                    // The pattern must match the whole URL, and the id is the text after the last
                    // slash, e.g. "123" for ".../product/123".
                    if(Regex(it.mineVik.productUrlPattern).matches(url)) {
                        Result2.Success(
                            url.split("/").last()
                        )
                    }
                    else
                    {
                        Result2.Error(
                            ShopFailure.NoProductUrl
                        )
                    }
                }
}
