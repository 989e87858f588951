/*
 * Holds the style and label of the claim-id link button, with defaults.
 */
package claimid

import app.R

import ui.button.ButtonStyle
import app.text.TextWrapper

data class ClaimIdState(
    val linkButtonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    val text: TextWrapper = TextWrapper(R.string.claim_id_link)
)
