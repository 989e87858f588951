package app.awareness.dialog

import app.analytics5.ItemBinder
import app.awareness2.AwarenessDialogModule
import app.awareness2.AwarenessDialogUseCase
import app.awareness2.DismissAwarenessDialogUseCase
import app.awareness2.ObserveAwarenessDialogsUseCase
import app.di15.ServiceKeys
import app.throttle.ThrottledInvoker
import app.tracking3.TrackingModule

/**
 * Evaluated at most once; later initialize() calls return the cached value without running
 * wd0.a_2.a again.
 */
private val initLazy by lazy { wd0.a_2.a(module) }

val module: be0.a_2 = he0.b_2.b {
    // Registers the view model as a factory definition in the root scope
    val definition: fe0.a_2.(ce0.a_2) -> AwarenessDialogsViewModel = { parameters ->
        AwarenessDialogsViewModel(
            parameters.b(0, List::class),
            c(AwarenessDialogUseCase::class, AwarenessDialogModule.awarenessDialogUseCaseQualifier(), null),
            c(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier(), null),
            c(DismissAwarenessDialogUseCase::class, AwarenessDialogModule.dismissAwarenessDialogUseCaseQualifier(), null),
            c(ObserveAwarenessDialogsUseCase::class, AwarenessDialogModule.observeAwarenessDialogsUseCaseQualifier(), null),
            c(ItemBinder::class, TrackingModule.itemBinderQualifier(), null)
        )
    }
    // The same qualifier goes to both the definition and the mapping, so the two agree on the
    // scope.
    val scopeQualifier = ee0.c_2.e.a()
    val beanDefinition = xd0.a_2(
        scopeQualifier,
        AwarenessDialogsViewModel::class,
        null,
        definition,
        xd0.d_2.Factory,
        emptyList()
    )
    val mapping = xd0.b_2.a(beanDefinition.b(), null, scopeQualifier)
    val factory = zd0.a_2(beanDefinition)
    f(mapping, factory)
    Pair(this, factory)
}

fun initialize(): Unit = initLazy
