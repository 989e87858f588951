package bootstrap

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * The first step of the app's start, before Koin: it may resolve no Koin definition. The manifest
 * declares no Firebase init provider, so the Firebase app that the analytics and messaging
 * definitions use is initialized here.
 */
object EarlyInitializer {
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
