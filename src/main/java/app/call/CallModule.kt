/*
 * Registers Koin factories for the call SDK initializer, built with the Android context, and for
 * the call-ended use case under its own qualifier.
 */
package app.call

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val streamCallEndedUseCaseQualifier = named<StreamCallEndedUseCase>()

fun Module.defineCallDefinitions() {
    factory<CallSdkInitializer> {
        CallSdkInitializer(
            context = androidContext(),
        )
    }

    factory<StreamCallEndedUseCase>(streamCallEndedUseCaseQualifier) {
        StreamCallEndedUseCase()
    }
}
