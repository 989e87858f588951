/*
 * Lets a SavedStateHandle create a property delegate bound to itself and a given key.
 */
package app.savedstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import kotlin.properties.ReadWriteProperty

fun <T> SavedStateHandle.savedStateDelegate(key:String): ReadWriteProperty<ViewModel, T> = SavedStateDelegate<T>(this,key )
