/*
 * Defines the data an information card displays and a factory that builds it. create stores the
 * given parts in a private immutable implementation whose getters return them unchanged;
 * everything but the title may be null. The nested types describe each part, with T being the
 * event type that a link tap, the hint or a button hands back to the card's callback.
 */
package app.info

import androidx.annotation.RawRes
import app.hint.HintData
import app.imaging.ImageSource
import app.text.TextWrapper
import ui.button.ButtonColor
import ui.button.ButtonType

interface InformationModel<T> {

    fun getTitle(): TextWrapper

    fun getIcon(): Icon?

    fun getDescription(): InformationDescription<T>?

    fun getHint(): InformationHint<T>?

    fun getPrimaryButton(): InformationButton<T>?

    fun getSecondaryButton(): InformationButton<T>?

    companion object InformationFactory {
        // Icon has no default and must be passed even when null, while description, hint and both
        // buttons default to null and are then skipped by the card.
        fun <T> create(
            icon: Icon?,
            title: TextWrapper,
            description: InformationDescription<T>? = null,
            hint: InformationHint<T>? = null,
            primaryButton: InformationButton<T>? = null,
            secondaryButton: InformationButton<T>? = null
        ): InformationModel<T> {
            return InformationImpl(
                icon = icon,
                title = title,
                description = description,
                hint = hint,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton
            )
        }

        private class InformationImpl<T>(
            private val icon: Icon?,
            private val title: TextWrapper,
            private val description: InformationDescription<T>?,
            private val hint: InformationHint<T>?,
            private val primaryButton: InformationButton<T>?,
            private val secondaryButton: InformationButton<T>?
        ) : InformationModel<T> {
            override fun getTitle() = title

            override fun getIcon() = icon

            override fun getDescription() = description

            override fun getHint() = hint

            override fun getPrimaryButton() = primaryButton

            override fun getSecondaryButton() = secondaryButton
        }
    }

    /**
     * urlClickEvent turns the URL of a tapped link into an event; leaving it null makes links in
     * the text do nothing.
     */
    data class InformationDescription<T>(
        val text: TextWrapper,
        val urlClickEvent: ((String) -> T?)?
    )

    data class InformationHint<T>(
        val hintData: HintData<T>? = null
    )

    /**
     * Without an explicit style a button is a link button of type PRIMARY.
     */
    data class InformationButton<T>(
        val label: TextWrapper,
        val style: ButtonStyle = ButtonStyle.Link(linkButtonStyle = ButtonType.PRIMARY),
        val event: T?
    ) {
        /**
         * Being sealed with exactly two subclasses lets the when in showButton cover every style
         * without an else branch.
         */
        sealed class ButtonStyle {
            data class StyledButton(
                val icon: Int? = null,
                val style: ButtonColor = ButtonColor.WHITE
            ) : ButtonStyle()

            data class Link(
                val linkButtonStyle: ButtonType
            ) : ButtonStyle()
        }
    }

    data class InformationLink(
        val title: String? = null,
        val url: String
    )

    /**
     * Sealed so the card's when handles just Image or Animation; Animation holds a raw resource id
     * that the card loads as a Lottie composition.
     */
    sealed class Icon {
        data class Image(val imageSource: ImageSource) : Icon()
        data class Animation(@RawRes val resourceId: Int) : Icon()
    }
}
