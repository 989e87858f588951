package de.braletix.app.style.ui.image

import component.KoinComponent
import component.ScopeKoinComponent
import app.image.preload.GlideImageLoader
import qualifier.KoinQualifier

/**
 * Dynamically resolving the image loader instance
 */
class ImageLoaderResolver(
    private val component: KoinComponent,
    private val qualifier: KoinQualifier?,
    private val parameters: (() -> Any)?
) : (() -> GlideImageLoader) {
    /**
     * Runs on the first access of the lazy loader, so the Koin scope must be ready by then.
     * Qualifier and parameters go to the lookup unchanged.
     */
    override fun invoke(): GlideImageLoader {
        // a scoped component resolves from its own scope, any other from the root scope
        return (if (component is ScopeKoinComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            GlideImageLoader::class,
            qualifier,
            parameters
        )
    }
}
