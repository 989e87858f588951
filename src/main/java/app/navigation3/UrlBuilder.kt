/*
 * Builds absolute shop URLs from the current country: a base host, then a fixed path for each
 * navigation target, a product path or a search path. Because pageUrl, productUrl and searchUrl
 * all start from getBaseUrl, every URL changes host whenever the provider's country changes.
 */
package app.navigation3

import app.country3.CountryCodeProvider
import app.extensions.baseUrl
import app.extensions.isNotUnderTest
import app.navigation3.NavigationTarget.ADD_TO_CART
import app.navigation3.NavigationTarget.AUTHENTICATION
import app.navigation3.NavigationTarget.CART
import app.navigation3.NavigationTarget.GARDEN_PLANER_APPOINTMENT
import app.navigation3.NavigationTarget.LANDING_PAGE
import app.navigation3.NavigationTarget.OFFERS
import app.navigation3.NavigationTarget.PERSONAL_DATA
import app.navigation3.NavigationTarget.SEARCH
import app.navigation3.NavigationTarget.STORE_CHANGE
import app.navigation3.NavigationTarget.STORE_SERVICES
import app.navigation3.NavigationTarget.TOP_CUSTOMER_FAQ
import de.braletix.app.data.graphql.type.CountryCode

public class UrlBuilder(
    private val countryProvider: CountryCodeProvider,
) {
    /**
     * The country code is read on every call, so the host follows the provider's current country;
     * under test the shop is the local server, as for baseUrl.
     */
    public fun getBaseUrl(): String = isNotUnderTest { "https://www.${getSubdomain()}diyshop.${countryProvider.getCountryCode().rawValue}.example" }
        ?: baseUrl.removeSuffix("/")

    public fun productUrl(productId: String): String = "${getBaseUrl()}/p/$productId"

    /**
     * The search path ends in a slash, so the term "drill" gives base + "/search/drill/". The term
     * is inserted as given.
     */
    public fun searchUrl(searchTerm: String): String = "${pageUrl(SEARCH)}$searchTerm/"

    public fun pageUrl(type: NavigationTarget): String = "${getBaseUrl()}${pagePath(type)}"

    /**
     * The when has no else branch, so it covers every NavigationTarget, and adding a target
     * requires adding a path here.
     */
    private fun pagePath(type: NavigationTarget): String =
        when (type) {
            ADD_TO_CART -> "/add-many-cart-layer-json"
            GARDEN_PLANER_APPOINTMENT -> "/gartenplaner/#terminvereinbarung"
            LANDING_PAGE -> "/pages/shopping"
            PERSONAL_DATA -> "/customer-account/personal-data"
            SEARCH -> "/search/"
            STORE_CHANGE -> "/store/change"
            STORE_SERVICES -> "/baumarkt/services/markt-services"
            AUTHENTICATION -> "/decom/authentication"
            CART -> "/cart/"
            // This is the only path that depends on the country: AT gets its own path, and every
            // other code gets the default one.
            TOP_CUSTOMER_FAQ ->
                when (countryProvider.getCountryCode()) {
                    CountryCode.AT -> "/BBC/"
                    else -> "/diyshop-top-kunden-karte/"
                }
            OFFERS -> "/angebote/"
        }

    private fun getSubdomain() = ""
}
