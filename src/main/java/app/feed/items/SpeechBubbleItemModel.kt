/*
 * Models a speech-bubble entry with a background image and a title, plus an optional title image,
 * description and link. Each optional part comes with its own show flag from the caller, so
 * visibility is not decided here by checking for null. A click on the bubble goes to the nested
 * Listener with the whole model. Equality and hashing cover all twelve constructor values,
 * including the listener.
 */
package app.feed.items

import app.favorite.state.ListItem
import app.content.TrackingData

class SpeechBubbleItemModel(
    val position: Int,
    val backgroundImageUrl: String,
    val titleImageUrl: String?,
    val showTitleImage: Boolean,
    val title: String,
    val description: String?,
    val showDescription: Boolean,
    val linkTitle: String?,
    val linkUrl: String?,
    val showLink: Boolean,
    val trackingData: TrackingData?,
    private val listener: Listener
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.speechBubble()

    /**
     * Forwards every click, whether or not showLink is set or linkUrl is present; any such check
     * is left to the listener.
     */
    fun onSpeechBubbleClick() {
        listener.onSpeechBubbleClick(this)
    }

    interface Listener {
        fun onSpeechBubbleClick(model: SpeechBubbleItemModel)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeechBubbleItemModel) return false

        if (position != other.position) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (titleImageUrl != other.titleImageUrl) return false
        if (showTitleImage != other.showTitleImage) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (showDescription != other.showDescription) return false
        if (linkTitle != other.linkTitle) return false
        if (linkUrl != other.linkUrl) return false
        if (showLink != other.showLink) return false
        if (trackingData != other.trackingData) return false
        if (listener != other.listener) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and then adds the next field: 1 or 0 for a
     * boolean, the field's hash for a string or object, and 0 for a null.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + backgroundImageUrl.hashCode()
        result = 31 * result + (titleImageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (showTitleImage) 1 else 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (showDescription) 1 else 0)
        result = 31 * result + (linkTitle?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (if (showLink) 1 else 0)
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpeechBubbleItemModel(position=$position, backgroundImageUrl=$backgroundImageUrl, titleImageUrl=$titleImageUrl, showTitleImage=$showTitleImage, title=$title, description=$description, showDescription=$showDescription, linkTitle=$linkTitle, linkUrl=$linkUrl, showLink=$showLink, trackingData=$trackingData, listener=$listener)"
    }
}
