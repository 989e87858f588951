package app.progress

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.compositionLocalOf

/** Whether a screen's work is in progress; the toolbar shows a bar along its bottom while it is. */
@Immutable
data class ToolbarProgressState(val isVisible: Boolean = false)

val LocalProgressState = compositionLocalOf { ToolbarProgressState() }
