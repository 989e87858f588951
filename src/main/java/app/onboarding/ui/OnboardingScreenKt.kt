/*
 * Draws a loading skeleton for the onboarding screen out of fixed-size placeholder boxes. The
 * boxes stand in for a title, a subtitle and a row of slide cards. OnboardingScreen stacks the
 * header boxes with spacers, then calls the private OnboardingSlides twice inside a Row.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.placeholder
import app.ui.animation.responsiveSize as placeholderSize

@Composable
private fun OnboardingSlides() {
    Column {
        // responsiveSize is imported under the alias placeholderSize and takes plain floats, 304
        // by 216, unlike the dp-based size calls.
        Box(
            Modifier.placeholderSize(304f, 216f).placeholder()
        )
        Spacer(Modifier.height(16.dp))
        Box(
            Modifier.size(132.dp, 24.dp).placeholder()
        )
    }
}

@Composable
fun OnboardingScreen(modifier: Modifier = Modifier) {
    Column(modifier) {
        Spacer(Modifier.height(48.dp))
        Box(
            Modifier
                .size(180.dp, 28.dp)
                .placeholder()
        )
        Spacer(Modifier.height(2.dp))
        Box(
            Modifier
                .size(270.dp, 32.dp)
                .placeholder()
        )
        Spacer(Modifier.height(16.dp))
        Row(
            content = {
                repeat(2) {
                    OnboardingSlides()
                    // The spacer follows every slide, so a 16 dp gap is also left after the second
                    // one.
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        )
        Spacer(Modifier.height(48.dp))
    }
}
