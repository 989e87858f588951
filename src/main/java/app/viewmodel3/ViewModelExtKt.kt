/*
 * Koin scope helpers that obtain a ViewModel from a holder's store: getViewModel packs class,
 * qualifier, argument and parameter suppliers with the holder's store and saved-state owner, then
 * resolveViewModel hands them to a ViewModelProvider.
 */
package app.viewmodel3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ErrorStateMapper
import app.viewmodel2.StoreHolder
import app.viewmodel2.ViewModelParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier as KoinQualifier
import org.koin.core.scope.Scope as FactoryScope
import kotlin.reflect.KClass

/**
 * Each call of the returned lambda makes a fresh empty Bundle, so callers never share one
 * instance.
 */
fun emptyBundleSupplier(): () -> Bundle = { Bundle() }

fun <T : ViewModel> FactoryScope.getViewModel(
    qualifier: KoinQualifier? = null,
    owner: () -> StoreHolder,
    clazz: KClass<T>,
    args: (() -> Bundle)? = null,
    extras: (() -> ParametersHolder)? = null
): T {
    // owner is invoked once, so the store and saved-state owner come from the same holder.
    val storeHolder = owner()
    return resolveViewModel(
        ViewModelParams(
            clazz,
            qualifier,
            args,
            extras,
            storeHolder.store,
            storeHolder.savedStateOwner
        )
    )
}

/**
 * ViewModelProvider calls the factory only when its store holds no matching ViewModel; the factory
 * is built for this scope and these parameters.
 */
fun <T : ViewModel> FactoryScope.resolveViewModel(viewModelParameters: ViewModelParams<T>): T =
    ErrorStateMapper.getFromProvider(
        ViewModelProvider(
            viewModelParameters.viewModelStore,
            ErrorStateMapper.resolveFactory(this, viewModelParameters)
        ), viewModelParameters
    )
