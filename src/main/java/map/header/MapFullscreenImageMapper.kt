/*
 * Builds a one-item HeaderContainer from a fullscreen image header by copying its six image and
 * text fields one to one into a FullscreenImageItemModel. The container's aspect ratio comes from
 * the width and height given at construction, not from the header.
 */
package map.header

import app.content.FullscreenImageContentHeader
import app.home.model2.FullscreenImageItemModel
import app.home.model2.HeaderContainer

class MapFullscreenImageMapper(
    private val mapAspectWidth: Int,
    private val mapAspectHeight: Int
) {

    private fun toImage(fullscreenContentHeader: FullscreenImageContentHeader): FullscreenImageItemModel {
        return fullscreenContentHeader.run {
            FullscreenImageItemModel(
                image = fullscreenImage,
                title = fullscreenImageTitle,
                subtitle = fullscreenImageSubtitle,
                description = fullscreenImageDescription,
                bottomImage = fullscreenImageBottomImage,
                bottomDescription = fullscreenImageBottomDescription
            )
        }
    }

    fun toHeader(header: FullscreenImageContentHeader): HeaderContainer {
        return HeaderContainer(
            aspectRatio =  mapAspectWidth / mapAspectHeight.toFloat(),
            items = listOf(toImage(header)),
        )
    }
}
