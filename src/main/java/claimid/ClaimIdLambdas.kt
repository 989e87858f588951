/*
 * Holds one composable lambda with an AnimatedVisibilityScope receiver, for use as the content of
 * an AnimatedVisibility block. It makes a spacerHeight call of 4 dp, then shows the hint string in
 * caption style. The hint is indented 16 dp at the start and padded 4 dp at the top.
 */
package claimid

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.R

import app.ui.spacer.spacerHeight

import ui.typography.Typography as AppTypography

/**
 * Because the lambda is a val in an object, it is created once and every caller shares that
 * instance.
 */
object ClaimIdLambdas {

    // Content shown inside an AnimatedVisibility block.
    val lambdaContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        spacerHeight(4.dp)
        Text(text = stringResource(R.string.hint_message),
            modifier = Modifier.padding(start = 16.dp, top = 4.dp),
            color = colorResource(R.color.hint_text),
            style = AppTypography.caption
        )
    }

}
