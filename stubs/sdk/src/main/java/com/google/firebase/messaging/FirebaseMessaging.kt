// Stand-in for Firebase Messaging's token API (com.google.firebase.messaging.FirebaseMessaging of
// com.google.firebase:firebase-messaging, whose other classes are the real ones): the real one gets its token from
// Google Play services for the Firebase project that the google-services values name, neither of which is here.
// One instance per process that hands out one token of its own, as the push service would for this install.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val currentToken = "stand-in-${UUID.randomUUID()}"

    val token: Task<String>
        get() = Tasks.forResult(currentToken)

    companion object {
        private val messaging by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = messaging
    }
}
