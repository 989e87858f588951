/*
 * Checks that both custom deep-link schemes and the shown web hosts are replaced by the given
 * prefix with the path kept. A link that contains a scheme only inside its path must stay
 * unchanged.
 */
package app.deeplink3

import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinkRewriterTest {

    private val rewriter = DeepLinkRewriter()

    @Test
    fun schemesAndWebHostsBecomeTheReplacement() {
        assertEquals("app://loyalty/coupons", rewriter.rewrite("storeapp-deeplink://loyalty/coupons", "app://"))
        assertEquals("app://loyalty/customercard", rewriter.rewrite("shopapp-deeplink://loyalty/customercard", "app://"))
        assertEquals("app://discover", rewriter.rewrite("https://live.business.app.storeapp.example/discover", "app://"))
        // The assistant segment after the host is dropped as well, leaving only profile.
        assertEquals("app://profile", rewriter.rewrite("https://www.qa.storeapp.example/assistant/profile", "app://"))
    }

    @Test
    fun otherLinksStayAsTheyAre() {
        assertEquals("https://example.org/storeapp-deeplink://x", rewriter.rewrite("https://example.org/storeapp-deeplink://x", "app://"))
    }
}
