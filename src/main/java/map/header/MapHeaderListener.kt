package map.header

import app.home.model2.PageItemModel

/**
 * Receives the taps on the pages of a content header.
 */
interface MapHeaderListener : PageItemModel.PageItemListener
