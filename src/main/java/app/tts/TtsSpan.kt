/*
 * Converts Compose text-to-speech annotations into platform TtsSpan objects, and handles only
 * verbatim annotations.
 */
package app.tts

import android.text.style.TtsSpan
import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation

fun TtsAnnotation.toTtsSpan(): TtsSpan {
    // Any annotation subtype other than VerbatimTtsAnnotation throws NoWhenBranchMatchedException.
    return when (this) {
        is VerbatimTtsAnnotation -> this.toVerbatimTtsSpan()
        else -> throw NoWhenBranchMatchedException()
    }
}

fun VerbatimTtsAnnotation.toVerbatimTtsSpan(): TtsSpan {
    return TtsSpan.VerbatimBuilder(this.verbatim).build()
}
