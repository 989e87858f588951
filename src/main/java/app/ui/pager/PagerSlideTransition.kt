/*
 * Sets the slide direction for PagerPage's AnimatedContent by comparing the previous page index
 * with the new one.
 */
package app.ui.pager

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with

@OptIn(ExperimentalAnimationApi::class)
internal val PagerSlideTransition: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    when {
        // When moving to a higher page, new content enters from the left at minus its width, and
        // old content exits to the right.
        initialState < targetState -> {
            slideInHorizontally { -it } with
                slideOutHorizontally { it }
        }

        else -> {
            // When the index stays the same or decreases, the directions are reversed.
            slideInHorizontally { it } with
                slideOutHorizontally { -it }
        }
    }
}
