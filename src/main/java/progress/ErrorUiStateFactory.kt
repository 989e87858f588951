/*
 * Screen-facing error states: every function except errorState forwards to ViewStateFactory,
 * choosing the button tags, texts and icon, while errorState only picks a string resource.
 */
package progress

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.text.TextWrapper
import de.braletix.app.R

/**
 * The error states as the screens call them from here; they are built by ViewStateFactory.
 */
object ErrorUiStateFactory {

    /**
     * Tags handed to the factory for the no-connection buttons; noConnection uses only the
     * secondary one and leaves the primary to the factory's default.
     */
    const val NO_CONNECTION_ERROR_PRIMARY = "NO_CONNECTION_ERROR_PRIMARY"
    const val NO_CONNECTION_ERROR_SECONDARY = "NO_CONNECTION_ERROR_SECONDARY"

    /** showCancel adds a cancel button next to retry. */
    fun noConnection(listener: ProgressButtonItemModel, showCancel: Boolean = true) =
        ViewStateFactory.noConnectionState(
            listener,
            secondaryTag = if (showCancel) NO_CONNECTION_ERROR_SECONDARY else null,
        )

    /**
     * Always passes both tags, so a cancel tag is present regardless of caller.
     */
    fun createNoConnectionError(listener: ProgressButtonItemModel) =
        ViewStateFactory.noConnectionState(listener, NO_CONNECTION_ERROR_PRIMARY, NO_CONNECTION_ERROR_SECONDARY)

    /**
     * Same call as createDefaultError; the tag defaults to DEFAULT_ERROR_PRIMARY.
     */
    fun generic(listener: ProgressButtonItemModel, primaryButtonTag: String = ViewStateFactory.DEFAULT_ERROR_PRIMARY) =
        ViewStateFactory.genericState(listener, primaryButtonTag)

    /**
     * Fixed error message with the default primary tag; the title and icon can be swapped, and
     * null takes the secondary tag's place.
     */
    fun create(
        listener: ProgressButtonItemModel,
        @DrawableRes iconId: Int? = null,
        @StringRes titleId: Int = R.string.view_state_error_title,
    ) = ViewStateFactory.state(
        listener,
        TextWrapper(titleId),
        TextWrapper(R.string.view_state_error_message),
        ViewStateFactory.DEFAULT_ERROR_PRIMARY,
        iconId,
        null,
    )

    /**
     * Generic state with only the image changed; buildErrorInteraction with two arguments makes
     * the same call.
     */
    fun createErrorState(listener: ProgressButtonItemModel, @DrawableRes imageRes: Int? = null) =
        ViewStateFactory.genericState(listener, image = imageRes)

    fun createDefaultError(listener: ProgressButtonItemModel, tag: String = ViewStateFactory.DEFAULT_ERROR_PRIMARY) =
        ViewStateFactory.genericState(listener, tag)

    /**
     * Leaves tag and image to the factory's defaults.
     */
    fun buildError(listener: ProgressButtonItemModel) = ViewStateFactory.genericState(listener)

    fun buildErrorInteraction(primaryButtonAction: ProgressButtonItemModel, @DrawableRes drawableStart: Int?) =
        ViewStateFactory.genericState(primaryButtonAction, image = drawableStart)

    /** Retry and cancel, each with its own tag; the cancel button shows cancelLabelId. */
    fun buildErrorInteraction(
        retryTag: String,
        cancelTag: String,
        @StringRes cancelLabelId: Int,
        listener: ProgressButtonItemModel,
    ) = ViewStateFactory.state(
        listener,
        TextWrapper(R.string.view_state_error_title),
        TextWrapper(R.string.view_state_error_message),
        retryTag,
        null,
        cancelTag,
        cancelLabelId,
    )

    /** The text of the store-search information state, by whether location is on. */
    @StringRes
    fun errorState(isLocationEnabled: Boolean): Int =
        if (isLocationEnabled) R.string.view_state_location_enabled else R.string.view_state_location_disabled
}
