/*
 * Shares one remembered shimmer spec with a subtree; callers outside any provider remember their
 * own instead.
 */
package app.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

val LocalShimmer = compositionLocalOf<ShimmerSpec?> { null }

@Composable
fun ProvideShimmer(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalShimmer provides rememberShimmerSpec(),
    ) {
        content()
    }
}

/**
 * Falls back when no provider above has set one.
 */
@Composable
fun currentShimmer(): ShimmerSpec = LocalShimmer.current ?: rememberShimmerSpec()
