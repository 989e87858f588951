/*
 * Holds what CallOutButton shows; with every default the button, bubble and overlays stay hidden.
 */
package app.callout

import app.text.TextWrapper

data class CallOutFabState(
    val callOutText: TextWrapper? = null,
    val fabIconContentDescription: TextWrapper? = null,
    val showTorviRixCoin: Boolean = false,
    val showCallOut: Boolean = false,
    val showChristmasHat: Boolean = false,
    val showFab: Boolean = false,
)
