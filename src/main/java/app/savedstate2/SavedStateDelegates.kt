/*
 * Shortcuts for creating SavedStateDelegate: one gives a nullable property defaulting to null, the
 * other takes an explicit default.
 */
package app.savedstate2

import androidx.lifecycle.SavedStateHandle

fun <T> SavedStateHandle.savedStateDelegate(key: String) = SavedStateDelegate<T?>(this, key, null)

fun <T> SavedStateHandle.savedStateDelegateWithDefault(key: String, defaultValue: T) = SavedStateDelegate(this, key, defaultValue)
