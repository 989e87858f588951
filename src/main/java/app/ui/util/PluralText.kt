/*
 * Looks up a plural string resource through the current Compose context, choosing the form by
 * quantity and substituting formatArgs into it.
 */
package app.ui.util

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun pluralString(
    @PluralsRes id: Int,
    quantity: Int,
    vararg formatArgs: Any = arrayOf()
): String {
    return LocalContext.current.resources.getQuantityString(id, quantity, *formatArgs)
}
