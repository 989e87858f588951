package toolbar

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.bindings.StatusBarViewBinding
import app.ui.extensions.applyStatusBarStyle

/**
 * Styles the status bar, makes the included toolbar the action bar (actionBarLight: with the up
 * button) and gives it the title.
 */
fun Fragment.setupToolbar(
    root: View,
    toolbar: StatusBarViewBinding,
    actionBarLight: Boolean = true,
    @StringRes titleRes: Int
) {
    applyStatusBarStyle(root, toolbar, actionBarLight)
    toolbar.toolbar.setTitle(titleRes)
}

@JvmName("setupFragmentToolbar")
fun setupToolbar(fragment: Fragment, rootView: View, appBar: StatusBarViewBinding, @StringRes title: Int) =
    fragment.setupToolbar(rootView, appBar, titleRes = title)
