/*
 * Declares a Koin module that builds AwarenessDialogsViewModel as a factory, and loads it into the
 * running Koin context through initialize. The first constructor argument comes from the caller's
 * parameters. The other five are resolved from Koin by type and qualifier, so their modules must
 * be loaded before a view model is requested.
 */
package app.awareness.dialog

import app.analytics5.ScreenEventTracker
import app.awareness2.AwarenessDialogModule
import app.awareness2.AwarenessDialogUseCase
import app.awareness2.DismissAwarenessDialogUseCase
import app.awareness2.ObserveAwarenessDialogsUseCase
import app.di15.ServiceKeys
import app.throttle.ThrottledInvoker
import app.tracking3.TrackingModule
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Evaluated at most once; later initialize() calls return the cached value without running
 * loadKoinModules again.
 */
private val initLazy by lazy { loadKoinModules(module) }

val module: Module = module {
    // Registers the view model as a factory definition in the root scope
    val definition: Scope.(ParametersHolder) -> AwarenessDialogsViewModel = { parameters ->
        AwarenessDialogsViewModel(
            parameters.elementAt(0, List::class),
            get(AwarenessDialogUseCase::class, AwarenessDialogModule.awarenessDialogUseCaseQualifier(), null),
            get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null),
            get(DismissAwarenessDialogUseCase::class, AwarenessDialogModule.dismissAwarenessDialogUseCaseQualifier(), null),
            get(ObserveAwarenessDialogsUseCase::class, AwarenessDialogModule.observeAwarenessDialogsUseCaseQualifier(), null),
            get(ScreenEventTracker::class, TrackingModule.trackerQualifier, null)
        )
    }
    factory<AwarenessDialogsViewModel>(definition = definition)
}

fun initialize(): Unit = initLazy
