/*
 * Creates navigation directions as an ActionOnlyNavDirections for MainNavId.MY_NAVIGATION with no
 * arguments.
 */
package brimetec

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.MainNavId

class BrimeTecProvider {

    companion object ProviderFactory {

        fun createNavigator(): NavDirections = ActionOnlyNavDirections(MainNavId.MY_NAVIGATION)
    }

}
