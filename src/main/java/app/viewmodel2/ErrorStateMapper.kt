/*
 * Turns the app's ViewModelParams into Koin's ViewModelParameter so that Koin's pickFactory can
 * choose the factory. It then reads the view model from a ViewModelProvider, under the qualifier's
 * key when one is set. The store sits inside a one-off ViewModelStoreOwner because Koin's
 * parameter takes an owner, not a store.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's factory choice (pickFactory) for ViewModelParams, which hold the store itself where Koin's
 * ViewModelParameter holds its owner, and the provider lookup by qualifier that Koin makes with it.
 */
@OptIn(KoinInternalApi::class)
@Suppress("DEPRECATION")
object ErrorStateMapper {

    fun <T : ViewModel> resolveFactory(scope: Scope, params: ViewModelParams<T>): ViewModelProvider.Factory =
        scope.pickFactory(params.toKoinParameter())

    /**
     * With a qualifier, its toString() is the provider key, so view models of one class under
     * different qualifiers are kept apart. Without one, the provider's default key for the class
     * is used.
     */
    fun <T : ViewModel> getFromProvider(provider: ViewModelProvider, params: ViewModelParams<T>): T =
        params.qualifier?.let { provider[it.toString(), params.clazz.java] } ?: provider[params.clazz.java]

    private fun <T : ViewModel> ViewModelParams<T>.toKoinParameter(): ViewModelParameter<T> {
        val store = viewModelStore
        // A null extras stays null. Otherwise its supplier is wrapped so that a null holder
        // becomes an empty parameters holder, which means Koin never receives null parameters.
        return ViewModelParameter(
            clazz,
            qualifier,
            args,
            extras?.let { holder -> { holder() ?: emptyParametersHolder() } },
            object : ViewModelStoreOwner {
                override val viewModelStore: ViewModelStore = store
            },
            savedStateOwner
        )
    }
}
