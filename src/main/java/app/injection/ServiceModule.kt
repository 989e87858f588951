/*
 * Companion named Factory builds NavDirections that hold only the action id
 * AppEnvironment.DEFAULT, with no arguments.
 */
package app.injection

import app.di12.AppEnvironment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ServiceModule {

    companion object Factory {

        fun createClient(): NavDirections = ActionOnlyNavDirections(AppEnvironment.DEFAULT)
    }
}
