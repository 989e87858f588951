package valnevo

import androidx.constraintlayout.widget.ConstraintSet
import app.databinding3.TextFormBinding
import app.display.ScreenType
import app.resources2.ViewIds
import app.ui.extensions.whenBound

fun TextFormBinding.applyLayout(screenType: ScreenType) {
    // Phones keep the layout as inflated; only tablet screens get the shifted constraints below.
    if (!screenType.isTablet) return

    whenBound {
        // clone the layout, shift both views by the same bias and apply it again
        ConstraintSet().apply {
            clone(it.formLayout)
            setHorizontalBias(ViewIds.textField, 0.66f)
            setHorizontalBias(ViewIds.checkBox, 0.66f)
            applyTo(it.formLayout)
        }
    }
}
