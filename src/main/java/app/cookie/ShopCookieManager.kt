/*
 * Shares cookies for the shop site between OkHttp and the Android WebView cookie store. The
 * CookieJar from getCookieJar reads the store's cookie string for the shop base URL into requests
 * and writes response cookies back. The cookie getters parse the same string through splitCookies.
 */
package app.cookie

import android.webkit.CookieManager
import android.webkit.WebView
import app.extensions.isShopHost
import app.navigation3.UrlBuilder
import app.coroutines.AppDispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class ShopCookieManager(
    private val cookieManager: CookieManager,
    private val shopUrlProvider: UrlBuilder
) {

    /**
     * removeAllCookies is asynchronous and its callback is ignored, so removal can finish after
     * this returns.
     */
    suspend fun clear() = withContext(AppDispatchers.io) {
        cookieManager.removeAllCookies { }
    }

    fun getCookieJar(): CookieJar =
        object : CookieJar {
            override fun loadForRequest(url: HttpUrl): List<Cookie> {

                val cookies = mutableListOf<Cookie>()

                // Cookies come from the store's string for the base URL, not the request URL, and
                // are added only when both shop checks pass.
                if (url.host.isShopHost() && url.isShopUrl()) {
                    try {
                        splitCookies().forEach {
                            // Pieces are trimmed of edge spaces and control characters; any that
                            // Cookie.parse rejects yield null and are skipped.
                            Cookie.parse(url, it.trim { char -> char <= ' ' })?.let(cookies::add)
                        }
                    } catch (exception: IndexOutOfBoundsException) {
                        // Parsing stops at malformed cookie data; cookies read so far are kept.
                    }
                }

                return cookies
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                if (!url.isShopUrl()) {
                    return
                }

                cookies.forEach { cookie ->
                    cookieManager.setCookie(url.toString(), cookie.toString())
                }
            }
        }

    fun getCartCookie(): String? =
        findCookieValue("obi_cart")

    fun hasCartCookie(): Boolean = getCartCookie() == "\"\""

    fun getShoppingListCookie(): String? =
        findCookieValue("obi_shoppinglist")

    fun hasShoppingListCookie(): Boolean =
        getShoppingListCookie() == "\"\""

    fun setAcceptCookie(accept: Boolean) = cookieManager.setAcceptCookie(accept)

    fun setAcceptThirdPartyCookies(webView: WebView, accept: Boolean) =
        cookieManager.setAcceptThirdPartyCookies(webView, accept)

    private fun splitCookies(): Array<String> {
        val cookies = cookieManager.getCookie(shopUrlProvider.getBaseUrl())
        return if (cookies.isNullOrEmpty()) {
            emptyArray()
        } else {
            // Splits on both commas and semicolons and drops trailing empty pieces, so "a=1; b=2"
            // gives "a=1" and " b=2".
            cookies.split("[,;]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }

    private fun findCookieValue(name: String): String? =
        splitCookies().firstOrNull { it.contains(name) }?.split("=", limit = 2)?.getOrNull(1)

    private fun HttpUrl.isShopUrl() = toString().contains(shopUrlProvider.getBaseUrl())

    companion object
}
