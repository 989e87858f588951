package de.braletix.app.data.failure

import app.core.result.Failure
import kotlin.reflect.KClass

class UnhandledGraphQlSubtypeFailure<T : Any>(private val type: KClass<T>) : Failure() {
    /**
     * T is erased at runtime, so simpleName has no type argument; the parent comes from
     * type.simpleName.
     */
    override fun toString(): String = "${this::class.java.simpleName}(parent=${type.simpleName})"
}
