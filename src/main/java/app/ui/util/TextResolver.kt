/*
 * Resolves a TextWrapper to a String with the current context's resources, caching the result for
 * each wrapper value.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.text.TextWrapper

@Composable
fun resolveText(text: TextWrapper): String {
    val context = LocalContext.current
    return remember(text) {
        app.text.TextResolver(context.resources).invoke(text)
    }
}

@Composable
fun TextWrapper.resolve(): String = resolveText(this)

/**
 * The rename avoids a JVM signature clash with resolveText(TextWrapper), which compiles to the
 * same static method.
 */
@JvmName("resolveTextOf")
@Composable
fun TextWrapper.resolveText(): String = resolveText(this)
