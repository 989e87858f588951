/*
 * Wraps a default content header's title in a one-item HeaderContainer and passes no aspect ratio.
 */
package map.header

import app.content.DefaultContentHeader
import app.home.model2.DefaultHeaderItemModel
import app.home.model2.HeaderContainer

class MapDefaultHeaderMapper {

    fun mapHeader(header: DefaultContentHeader): HeaderContainer {
        return HeaderContainer(
            items = listOf(
                DefaultHeaderItemModel(title = header.title)
            )
        )
    }
}
