package app.deeplink3

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** An in-screen link matches its constant whatever scheme each is written in (the raffle's "participate" link opens the form). */
class SchemeMatcherTest {

    private val matcher = SchemeMatcher(DeepLinkRewriter())

    @Test
    fun linksMatchAcrossSchemes() {
        assertTrue(matcher.matchesDeepLink("app-deeplink://internal/context/raffle", "app-deeplink://internal/context/raffle"))
        assertTrue(matcher.matchesDeepLink("shop-deeplink://internal/context/close", "example-deeplink://internal/context/close"))
        assertTrue(matcher.matchesDeepLink("store-deeplink://internal/context/retry", "app-deeplink://internal/context/retry"))
        assertFalse(matcher.matchesDeepLink("app-deeplink://internal/context/raffle", "app-deeplink://internal/context/close"))
    }
}
