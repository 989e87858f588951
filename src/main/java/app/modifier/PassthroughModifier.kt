/*
 * Wraps the receiver in composed without adding any behaviour of its own.
 */
package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.passthrough(): Modifier =
  composed { this }
