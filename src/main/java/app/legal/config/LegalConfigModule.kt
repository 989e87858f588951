package app.legal.config

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The qualifier of the legal screens' web view error state (webview.WebViewErrorSupport).
 */
object LegalConfigModule {
    val configQualifier: Qualifier = named("legalWebViewErrorSupport")
}
