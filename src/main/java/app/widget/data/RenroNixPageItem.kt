/*
 * Holds one page's image together with its headline, description and button label as TextWrapper
 * values.
 */
package app.widget.data

import app.imaging.ImageSource
import app.text.TextWrapper

data class RenroNixPageItem(
    val image: ImageSource,
    val headline: TextWrapper,
    val description: TextWrapper,
    val buttonLabel: TextWrapper
)
