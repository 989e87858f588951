/*
 * Registers the shop's web dependencies in a Koin module: a URL builder, a shop API created by
 * Retrofit, a remote source, a repository and a cookie manager. The three type qualifiers keep
 * these bindings apart from others of the same type, and later bindings resolve the country URL
 * builder through countryQualifier.
 */
package app.navigation3

import android.webkit.CookieManager
import app.cookie.ShopCookieManager
import app.country3.countryCodeProviderQualifier
import app.data.auth.credentialsWriterKey as credentialsWriterQualifier
import app.lifecycle.AppModule.retrofitQualifier
import app.shop.ShopApi
import app.webshop.WebShopRemoteSource
import app.webshop.WebShopRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import retrofit2.Retrofit

public val storeQualifier: TypeQualifier = named<WebShopRepository>()

public val countryQualifier: TypeQualifier = named<UrlBuilder>()

public val cookieManagerQualifier: TypeQualifier = named<ShopCookieManager>()

public fun Module.registerModules() {
    // This is a factory rather than a single, so each lookup builds a new UrlBuilder around the
    // qualified country provider.
    factory(countryQualifier) { UrlBuilder(get(countryCodeProviderQualifier)) }

    // Uses the Retrofit instance bound under retrofitQualifier to generate the ShopApi
    // implementation once.
    single { get<Retrofit>(retrofitQualifier).create(ShopApi::class.java) }

    single { WebShopRemoteSource(get(), get(countryQualifier)) }

    single(storeQualifier) { WebShopRepository(get(), get(credentialsWriterQualifier)) }

    // The WebView's cookie store, shared by the shop pages and the shop's REST calls.
    single(cookieManagerQualifier) { ShopCookieManager(CookieManager.getInstance(), get(countryQualifier)) }
}
