package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.c_2
import kotlin.reflect.KClass

/**
 * args and extras are lambdas, so they are only evaluated when invoked.
 */
class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val qualifier: de0.a_2?,
    val args: (() -> Bundle)?,
    val extras: (() -> ce0.a_2?)?,
    val viewModelStore: ViewModelStore,
    val savedStateOwner: c_2?
)
