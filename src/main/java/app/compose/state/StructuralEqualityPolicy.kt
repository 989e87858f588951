package app.compose.state

import androidx.compose.runtime.SnapshotMutationPolicy

/**
 * A predefined policy that uses the `.equals` method to determine when the value of changes
 * during the applying mutations. Equality is defined by the [Object.equals] method.
 */
private object StructuralEqualityPolicy : SnapshotMutationPolicy<Any?> {
    /**
     * Kotlin == is null-safe, so two nulls are equivalent and null never equals a value.
     */
    override fun equivalent(a: Any?, b: Any?) = a == b

    override fun toString(): String = "StructuralEqualityPolicy"
}
