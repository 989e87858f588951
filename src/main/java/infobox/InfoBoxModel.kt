package infobox

import androidx.annotation.DrawableRes
import app.imaging.ImageSource
import app.text.TextWrapper

/** An info box; [T] is what a tap on its link or its image opens. */
data class InfoBoxModel<out T>(
    val text: TextWrapper,
    val style: InfoBoxColor,
    @DrawableRes val icon: Int? = null,
    val image: Media<T>? = null,
    val link: Link<T>? = null,
) {
    data class Link<out T>(val title: TextWrapper, val target: T)

    sealed interface Media<out T> {
        /** The icon image; [placeholder] is the target of the icon link, if it has one. */
        data class Image<out T>(val source: ImageSource, val placeholder: T? = null) : Media<T>
    }
}
