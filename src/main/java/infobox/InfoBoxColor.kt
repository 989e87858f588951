package infobox

import android.graphics.Color
import androidx.annotation.ColorInt

/** Background colour of an info box, parsed from the backend's hex colour code. */
@JvmInline
value class InfoBoxColor(@ColorInt val color: Int) {
    companion object {
        fun from(hexColor: String): InfoBoxColor = InfoBoxColor(Color.parseColor(hexColor))
    }
}
