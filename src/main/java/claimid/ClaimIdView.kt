/*
 * Draws the claim-id card: a bordered, rounded row with an icon on the left and, on the right, a
 * title, a description and a link button. The button's style and text come from ClaimIdState, and
 * its click goes to the caller's onClick.
 */
package claimid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.R

import ui.button.LinkButton

import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth

import ui.typography.Typography as AppTypography

@Composable
fun ClaimIdView(onClick: () -> Unit, state: ClaimIdState)
{
    // The test tag lets UI tests find the whole card.
    Column(modifier = Modifier
        .padding(horizontal = 16.dp)
        .testTag("claimIdTag")
    ) {
        // Modifier order matters here. The border is drawn first, around the full width. The 16 dp
        // horizontal padding follows, and the clip and background come after it. So the card
        // background fills only the area inside that padding, not the strips next to the border.
        Row(modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                colorResource(R.color.card_border),
                RoundedCornerShape(4.dp)
            )
            .padding(
                horizontal = 16.dp
            )
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.card_background))
        ) {
            // A null contentDescription makes accessibility services skip the icon. Its 16 dp top
            // padding matches the 16 dp spacer above the title.
            Image(painter = painterResource(R.drawable.claim_id_icon), contentDescription = null,
                modifier = Modifier.padding(top = 16.dp))

            spacerWidth(16.dp)

            Column {
                spacerHeight(16.dp)
                Text(text = stringResource(R.string.claim_id_title), modifier = Modifier,
                    color = colorResource(R.color.card_text),
                    style = AppTypography.title)
                spacerHeight(8.dp)
                Text(text = stringResource(R.string.claim_id_description), modifier = Modifier,
                    color = colorResource(R.color.card_text),
                    style = AppTypography.body)

                // Taps are forwarded through a wrapping lambda. Style and text are read from
                // state, so the view model can change the button without changing this layout.
                LinkButton(
                    onClick = { onClick() },
                    style = state.linkButtonStyle,
                    text = state.text)
            }
        }
    }
}
