package de.braletix.app.style.ui.image

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.image.preload.GlideImageLoader
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Dynamically resolving the image loader instance
 */
class ImageLoaderResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : (() -> GlideImageLoader) {
    /**
     * Runs on the first access of the lazy loader, so the Koin scope must be ready by then.
     * Qualifier and parameters go to the lookup unchanged.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GlideImageLoader {
        // a scoped component resolves from its own scope, any other from the root scope
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            GlideImageLoader::class,
            qualifier,
            parameters
        )
    }
}
