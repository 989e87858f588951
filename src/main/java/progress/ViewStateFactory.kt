/*
 * Every public builder forwards to genericState or noConnectionState. Those fix the title and
 * default message resources and pass on to state, which assembles a ViewItem.InteractionItem from
 * ProgressView2ItemModel rows. A single listener is handed to the description and to each button,
 * so link taps and button taps reach the same object. The builders differ only in the retry tag,
 * an optional image, a replacement message or a second button's tag.
 */
package progress

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.text.TextWrapper
import de.braletix.app.R
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button.ButtonStyle

/**
 * The error states of the screens: a title, a message whose links go to the listener, and a retry
 * button (plus a cancel button where asked) whose tag the listener's onClick switches on. The
 * screens call it under several names; each name below is one of the two states, the generic error
 * or the missing connection.
 */
object ViewStateFactory {

    /**
     * Tag of the retry button when a caller names none.
     */
    const val DEFAULT_ERROR_PRIMARY = "default_error_primary"

    /**
     * Returns the object itself, so instance.errorState(...) and errorState(...) are the same
     * call.
     */
    val instance: ViewStateFactory
        get() = this

    val ErrorUiStateFactory: progress.ErrorUiStateFactory
        get() = progress.ErrorUiStateFactory

    /** errorMode false shows the missing-connection texts instead of the generic error. */
    fun errorState(
        listener: ProgressButtonItemModel,
        id: String = DEFAULT_ERROR_PRIMARY,
        errorMode: Boolean = true,
    ) = if (errorMode) genericState(listener, id) else noConnectionState(listener, id)

    /**
     * Like the other one-argument builders that forward to genericState, gives the generic error
     * with the default tag, no image and no second button.
     */
    fun buildError(listener: ProgressButtonItemModel) = genericState(listener)

    fun createError(listener: ProgressButtonItemModel) = genericState(listener)

    /**
     * A null message keeps the generic error message; tag becomes the retry button's tag.
     */
    fun createErrorItem(
        listener: ProgressButtonItemModel,
        tag: String = DEFAULT_ERROR_PRIMARY,
        message: TextWrapper? = null,
    ) = genericState(listener, tag, message = message)

    /**
     * For action1Tag "a" and action2Tag "b", the retry button carries "a" and a grey cancel link
     * below it carries "b".
     */
    fun createErrorItem(action1Tag: String, action2Tag: String, listener: ProgressButtonItemModel) =
        genericState(listener, action1Tag, secondaryTag = action2Tag)

    fun genericError(listener: ProgressButtonItemModel) = genericState(listener)

    fun fromGenericError(listener: ProgressButtonItemModel) = genericState(listener)

    fun generalError(listener: ProgressButtonItemModel) = genericState(listener)

    /**
     * The string resource replaces only the message; the title stays the generic error title.
     */
    fun createErrorState(
        listener: ProgressButtonItemModel,
        @StringRes message: Int = R.string.view_state_error_message,
    ) = genericState(listener, message = TextWrapper(message))

    fun create(listener: ProgressButtonItemModel) = genericState(listener)

    fun defaultErrorState(listener: ProgressButtonItemModel) = genericState(listener)

    fun createDefaultErrorState(listener: ProgressButtonItemModel) = genericState(listener)

    fun progressState(listener: ProgressButtonItemModel) = genericState(listener)

    fun empty(listener: ProgressButtonItemModel) = genericState(listener)

    fun buildInteractionItem(listener: ProgressButtonItemModel, tag: String) = genericState(listener, tag)

    /**
     * A non-null drawable adds an image row above the title; primaryAccessibilityId becomes the
     * retry button's tag.
     */
    fun buildErrorState(
        progressButtonItemModel: ProgressButtonItemModel,
        @DrawableRes drawable: Int? = null,
        primaryAccessibilityId: String = DEFAULT_ERROR_PRIMARY,
    ) = genericState(progressButtonItemModel, primaryAccessibilityId, drawable)

    fun buildLocatorErrorState(
        primaryAccessibilityId: String,
        secondaryAccessibilityId: String,
        progressButtonItemModel: ProgressButtonItemModel,
    ) = genericState(progressButtonItemModel, primaryAccessibilityId, secondaryTag = secondaryAccessibilityId)

    /**
     * These four give the missing-connection texts with the default tag and no second button.
     */
    fun noConnection(listener: ProgressButtonItemModel) = noConnectionState(listener)

    fun networkError(listener: ProgressButtonItemModel) = noConnectionState(listener)

    fun fromError(listener: ProgressButtonItemModel) = noConnectionState(listener)

    fun createNoConnectionState(listener: ProgressButtonItemModel) = noConnectionState(listener)

    fun buildErrorInteraction(
        listener: ProgressButtonItemModel,
        interactionButtonTag: String = DEFAULT_ERROR_PRIMARY,
    ) = noConnectionState(listener, interactionButtonTag)

    internal fun genericState(
        listener: ProgressButtonItemModel,
        primaryTag: String = DEFAULT_ERROR_PRIMARY,
        @DrawableRes image: Int? = null,
        message: TextWrapper? = null,
        secondaryTag: String? = null,
    ) = state(
        listener,
        TextWrapper(R.string.view_state_error_title),
        message ?: TextWrapper(R.string.view_state_error_message),
        primaryTag,
        image,
        secondaryTag,
    )

    /**
     * Takes no image and no message override, unlike genericState.
     */
    internal fun noConnectionState(
        listener: ProgressButtonItemModel,
        primaryTag: String = DEFAULT_ERROR_PRIMARY,
        secondaryTag: String? = null,
    ) = state(
        listener,
        TextWrapper(R.string.view_state_no_connection_title),
        TextWrapper(R.string.view_state_no_connection_message),
        primaryTag,
        null,
        secondaryTag,
    )

    /**
     * Rows come in a fixed order: optional image, title, description, filled orange retry button,
     * then an optional grey link button whose text defaults to the cancel string.
     */
    internal fun state(
        listener: ProgressButtonItemModel,
        title: TextWrapper,
        message: TextWrapper,
        primaryTag: String,
        @DrawableRes image: Int?,
        secondaryTag: String?,
        @StringRes secondaryText: Int = R.string.view_state_cancel,
    ) = ViewItem.InteractionItem {
        image?.let { add(ProgressView2ItemModel.ImageItem(it)) }
        add(ProgressView2ItemModel.TitleItem(title))
        add(ProgressView2ItemModel.DescriptionItem(message, listener))
        add(
            ProgressView2ItemModel.Button(
                tag = primaryTag,
                text = TextWrapper(R.string.view_state_retry),
                style = ButtonStyle.FILLED_ORANGE,
                listener = listener,
            )
        )
        // The second button is added only when a secondary tag is given; its label comes from
        // secondaryText, not from the tag.
        secondaryTag?.let {
            add(
                ProgressView2ItemModel.Button(
                    tag = it,
                    text = TextWrapper(secondaryText),
                    style = ButtonStyle.LINK_GREY,
                    listener = listener,
                )
            )
        }
    }
}
