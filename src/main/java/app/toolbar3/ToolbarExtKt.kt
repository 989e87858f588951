/*
 * Sets up a fragment's toolbar from the first header item. A default header turns on edge-to-edge
 * layout, puts its title on the toolbar, and disables the collapsing layout's own title. Any other
 * item type resets the status bar color instead.
 */
package app.toolbar3

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.CollapsingToolbarLayout

import app.home.model2.DefaultHeaderItemModel
import app.home.model2.HeaderContainer
import app.home.model2.ItemModel
import app.ui.extensions.resetStatusBarColor
import app.ui.extensions.setupEdgeToEdge

fun Fragment.bindToolbar(
    model: HeaderContainer,
    toolbar: Toolbar,
    collapsingToolbarLayout: CollapsingToolbarLayout
) {
    // An empty item list leaves the toolbar and status bar untouched.
    if (model.items.isNotEmpty()) {
        val itemModel: ItemModel = model.items[0]

        if (itemModel is DefaultHeaderItemModel) {
            setupEdgeToEdge()
            toolbar.setTitle(itemModel.getToolbarTitle())
            collapsingToolbarLayout.setTitleEnabled(false)
        } else {
            resetStatusBarColor()
        }
    }
}
