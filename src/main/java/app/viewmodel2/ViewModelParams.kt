/*
 * Bundles everything needed to resolve a view model through Koin. Args and extras are lambdas, so
 * bundles and parameters are built only when invoked, and both are optional, as are the qualifier
 * and saved-state owner.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val args: (() -> Bundle)?,
    val extras: (() -> ParametersHolder?)?,
    val viewModelStore: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner?
)
