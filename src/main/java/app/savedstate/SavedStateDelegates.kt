package app.savedstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.l0_2

import kotlin.properties.ReadWriteProperty

/**
 * Properties delegating with the same key share one handle entry.
 */
fun <T> SavedStateHandle.savedStateDelegate(key:String): ReadWriteProperty<l0_2, T> = SavedStateDelegate<T>(this,key )
