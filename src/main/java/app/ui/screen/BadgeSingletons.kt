/*
 * Holds one shared composable lambda that draws the badge label inside a row, so every use gets
 * the same lambda instance.
 */
package app.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.R
import ui.typography.Typography

internal object BadgeSingletons {
  /**
   * Padding is uneven on purpose: 4dp on each side, none on top and 1dp at the bottom, with
   * primary colour and bodyMedium style.
   */
  val Lambda: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.badge_label),
      modifier = Modifier.padding(
        start = 4.dp,
        top = 0.dp,
        end = 4.dp,
        bottom = 1.dp
      ),
      color = colorResource(id = R.color.primary),
      style = Typography.bodyMedium
    )
  }
}
