/*
 * Sealed snackbar state. Show carries the title, a payload handed back to listeners, the length
 * and optional action text.
 */
package de.braletix.app.style.ui.snackbar

import android.annotation.SuppressLint
import app.text.TextWrapper

/**
 *  Create a container for showing a snackbar.
 */


sealed class SnackbarState<out T> {
    data class Show<T : Any>(val title : TextWrapper, val data : T, val length : Length = Length.LONG, val actionTitle : TextWrapper? = null) : SnackbarState<T>() {
        @SuppressLint("MissingKeepAnnotation")
        enum class Length(val duration : Int) {
            /**
             * The durations equal Snackbar's LENGTH_LONG, LENGTH_SHORT and LENGTH_INDEFINITE
             * constants.
             */
            LONG(0),
            SHORT(-1),
            INDEFENITE(-2),
        }
    }
}
