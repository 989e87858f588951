package de.braletix.app.style.ui.scrollview

import androidx.annotation.IdRes

/** Asks the screen to scroll its form so that the view [viewId] shows at its top or bottom edge. */
sealed class ViewScroll(@IdRes val viewId: Int) {
    val id: Int get() = viewId

    class Top(@IdRes viewId: Int) : ViewScroll(viewId)

    class Bottom(@IdRes viewId: Int) : ViewScroll(viewId)
}
