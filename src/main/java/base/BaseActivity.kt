package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Superclass of every activity of the app. The observers and the fragment helpers reach the
 * activity's bars through [actionBarController]; an activity without bars leaves it null.
 */
abstract class BaseActivity : AppCompatActivity() {

    open val actionBarController: ActionBarController? = null

    /**
     * The toolbar, bottom bar and message bar of an activity that has them.
     */
    interface ActionBarController {
        fun showMessage(message: CharSequence)
        fun setBottomBarVisible(visible: Boolean)
        fun setToolbarVisible(visible: Boolean)
    }
}
