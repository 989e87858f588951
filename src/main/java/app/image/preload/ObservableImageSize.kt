package app.image.preload

import kotlin.properties.Delegates

/**
 * Helper class that notifies when width, height and url are all set and one of them changes
 * (setting the url always notifies while isChanged is true).
 * If you don't set all parameters, there will be no notification.
 */
class ObservableImageSize(private val onPropertiesSetAndChanged: (ImageParameters) -> Unit) {

    /**
     * Never reset here; the caller decides how long same-value url assignments keep notifying.
     */
    var isChanged = false
    var width by Delegates.observable(-1) { _, old, new ->
        if (old != new) notifyIfReady()
    }

    var height by Delegates.observable(-1) { _, old, new ->
        if (old != new) notifyIfReady()
    }

    /**
     * Unlike width and height, this notifies on every assignment while isChanged is true, even
     * when the value is unchanged.
     */
    var url by Delegates.observable("<empty>") { _, old, new ->
        if (isChanged || old != new) {
            notifyIfReady()
        }
    }

    private fun notifyIfReady() {
        // -1, 0 and "<empty>" mean unset. Changes made before all three are set produce no
        // notification.
        if (hasValidHeight() && hasValidWidth() && url != "<empty>") {
            onPropertiesSetAndChanged(ImageParameters(url, ImageParameters.ImageDimensions(height, width)))
        }
    }

    private fun hasValidHeight(): Boolean {
        return height != -1 && height != 0
    }

    private fun hasValidWidth(): Boolean {
        return width != -1 && width != 0
    }
}
