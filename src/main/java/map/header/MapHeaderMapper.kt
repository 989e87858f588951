/*
 * Picks the header mapper that matches whichever fragment a ContentHeader carries and returns that
 * mapper's HeaderContainer. Fragments are tried in a fixed order: default, pages, center title
 * chip, then fullscreen image. The first non-null one wins, and only the pages mapper receives the
 * listener.
 */
package map.header

import app.content.ContentHeader
import app.home.model2.DefaultHeaderItemModel
import app.home.model2.HeaderContainer

class MapHeaderMapper(
    private val mapCenterTitleChip: MapCenterTitleChipMapper,
    private val mapDefaultContentHeader: MapDefaultHeaderMapper,
    private val mapFullscreenImage: MapFullscreenImageMapper,
    private val mapPages: MapPagesMapper
) {

    fun map(header: ContentHeader, listener: MapHeaderListener): HeaderContainer {
        return header.fragments.defaultContentHeader?.run {
            mapDefaultContentHeader.mapHeader(this)
        } ?: header.fragments.pagesContentHeader?.run {
            mapPages.toPages(this, listener)
        } ?: header.fragments.centerTitleChipContentHeader?.run {
            mapCenterTitleChip.toHeader(this)
        } ?: header.fragments.fullscreenImageContentHeader?.run {
            mapFullscreenImage.toHeader(this)
        } ?: HeaderContainer(
            items = listOf(DefaultHeaderItemModel())
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
