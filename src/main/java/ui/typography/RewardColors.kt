package ui.typography

import androidx.compose.ui.graphics.Color

/** Border colours of the reward animation while it plays or stands still. */
object RewardColors {
    fun activeBorder(): Color = Color(0xFFFF7300)

    fun inactiveBorder(): Color = Color(0xFFE0E0E0)
}
