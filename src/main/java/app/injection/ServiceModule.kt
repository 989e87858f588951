package app.injection

import app.di12.AppEnvironment
import s4.a_2
import s4.t_2

class ServiceModule {

    companion object Factory {

        /**
         * Builds a new client on every call, always with AppEnvironment.DEFAULT.
         */
        fun createClient(): t_2 = a_2(AppEnvironment.DEFAULT)
    }
}
