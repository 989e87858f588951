/*
 * Draws a static loading placeholder built from shimmering blocks: two stacked title bars, then a
 * bordered card holding a row of two bars, a divider, a wide 100dp block and a closing bar. It
 * takes no parameters and holds no state, so every call renders the same layout.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.animation.screenPadding
import res.R
import app.shimmer.shimmer as skeleton
import app.ui.spacer.spacerHeight

@Composable
fun barcodeContent() {
	Column(modifier = Modifier.screenPadding()) {
		Box(Modifier.size(300.dp, 24.dp).skeleton())
		spacerHeight(2.dp)
		Box(Modifier.size(150.dp, 24.dp).skeleton())
		spacerHeight(24.dp)
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.border(1.dp, colorResource(R.color.skeleton_border), RoundedCornerShape(4.dp))
				.padding(16.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The weighted Spacer takes up all free width in the row, pushing the 100dp bar to the
			// card's right edge while the 120dp bar stays on the left.
			Row {
				Box(Modifier.size(120.dp, 24.dp).skeleton())
				Spacer(Modifier.weight(1.0f))
				Box(Modifier.size(100.dp, 24.dp).skeleton())
			}
			spacerHeight(16.dp)
			Divider(color = colorResource(R.color.divider))
			spacerHeight(16.dp)
			// This is the only placeholder that stretches to the card's full inner width; the
			// other bars have fixed sizes.
			Box(Modifier.fillMaxWidth().height(100.dp).skeleton())
			spacerHeight(16.dp)
			Box(Modifier.size(160.dp, 24.dp).skeleton())
		}
	}
}
