package start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.belletor.CreateInquiryV3Mutation
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import app.data.thread.ThreadRepository
import app.data.thread.threadRepositoryQualifier
import app.data.token.PushTokenRepository
import app.data.token.pushTokenRepositoryQualifier
import app.input2.InquiryInputV2
import app.lifecycle.AppModule
import backend.BackendServer
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import de.braletix.app.data.auth.model.Address
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.auth.model.Registration
import de.braletix.app.data.common.Consent
import de.braletix.app.data.graphql.type.ContactChannel
import di.threadModule
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/** Test helper: the demo user logged in against the backend replacement, a screen shown until a text appears. */
object LoggedInScreen {

    private var shown: ActivityController<FragmentActivity>? = null

    const val NEW_PASSWORD = "Neu12345!"

    /** Logs in the demo user, or another account of the seed. */
    fun login(email: String = "demo@example.com", password: String = "Demo1234!") {
        BackendServer.ensureStarted()
        runBlocking {
            val auth = GlobalContext.get().get<AuthRepository>(authRepositoryKey)
            assertTrue(auth.login(Credentials(email, password)) is Result.Success)
        }
    }

    /**
     * Registers an account of its own with the backend replacement (consent given, base data complete, its store
     * [storeId]) and logs it in: a test whose screen shows or changes the account's card does so on an account that
     * no other test changes. Its e-mail.
     */
    fun loginNewAccount(firstName: String, lastName: String, storeId: String = "store-koeln"): String {
        BackendServer.ensureStarted()
        val email = "${firstName.lowercase()}.${System.nanoTime()}@example.com"
        val registration = JSONObject(
            mapOf(
                "email" to email, "password" to "Demo1234!", "firstName" to firstName, "lastName" to lastName,
                "gender" to "female", "storeId" to storeId,
                "primaryAddress" to mapOf("street" to "Hauptstraße", "houseNumber" to "1", "zipCode" to "50667", "city" to "Köln", "country" to "de"),
                "consent" to mapOf("termsAndConditionsApp" to "3", "dataPrivacyStatement" to "5"),
            )
        ).toString()
        val request = Request.Builder().url("http://localhost:9000/users")
            .post(registration.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.toString(), it.code == 202) }
        runBlocking {
            val auth = GlobalContext.get().get<AuthRepository>(authRepositoryKey)
            assertTrue(auth.login(Credentials(email, "Demo1234!")) is Result.Success)
        }
        return email
    }

    /** A new account at the backend replacement (current consent, no e-mail opt-in, no store yet), password [NEW_PASSWORD]; its e-mail. */
    fun newAccount(): String {
        BackendServer.ensureStarted()
        val email = "new-${System.nanoTime()}@example.com"
        runBlocking {
            val auth = GlobalContext.get().get<AuthRepository>(authRepositoryKey)
            val registration = Registration(email, "Nina", "Neu", "female", "customer", Address("Ringstraße", "3", "53227", "Bonn", "de"),
                Consent(termsAndConditionsApp = "3", dataPrivacyStatement = "5", additionalOptIns = null), NEW_PASSWORD, null, null)
            assertTrue(auth.register(registration) is Result.Success)
        }
        return email
    }

    /** A call inquiry of the demo user, with the push token that calls need: the backend opens an expert session for it. */
    fun requestCall() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<PushTokenRepository>(pushTokenRepositoryQualifier).registerToken("push-token")
        koin.get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
            CreateInquiryV3Mutation(
                InquiryInputV2("Bitte rufen Sie mich an.", Input.optional("Videoberatung"), "test", Input.absent(), ContactChannel.CALL, Input.absent())
            )
        ).await()
    }

    /** A message inquiry of the demo user asking [question]; the id of its thread (the thread module loaded for the screen). */
    fun messageThread(question: String): String {
        // The screen's start() loads the thread module once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(threadModule)
        val koin = GlobalContext.get()
        val subject = "Thread ${System.nanoTime()}"
        return runBlocking {
            koin.get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
                CreateInquiryV3Mutation(
                    InquiryInputV2(question, Input.optional(subject), "test", Input.absent(), ContactChannel.MAIL, Input.absent())
                )
            ).await()
            val threads = koin.get<ThreadRepository>(threadRepositoryQualifier).fetchThreads() as Result.Success
            threads.data.first { it.thread.subject == subject }.thread.id
        }
    }

    /** Waits until the work tagged [tag] has run; its last state. */
    fun awaitWork(tag: String): WorkInfo.State? {
        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        var state: WorkInfo.State? = null
        repeat(150) {
            state = work.getWorkInfosByTag(tag).get().firstOrNull()?.state
            if (state?.isFinished == true) return state
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        return state
    }

    /**
     * Loads the private module [name] of the file class [fileClass], which the app loads once per JVM (a lazy):
     * an earlier test's Koin may have taken it.
     */
    fun loadOnceLoadedModule(fileClass: String, name: String) {
        loadKoinModules(Class.forName(fileClass).getDeclaredField(name).apply { isAccessible = true }.get(null) as Module)
    }

    /** The device's network counts as validated, which WorkManager's network constraint asks for (API 26+). */
    fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // WorkManager keeps the instance of the JVM's first test (and its network tracker): this test's app gets
        // one of its own, with the worker factory that the app's startKoin sets.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(ApplicationProvider.getApplicationContext(), Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build())
    }

    /**
     * Destroys the screen that [show] shows last (a test's @After): its activity, compositions and pending frames
     * go with the test, so no later test's start runs them.
     */
    fun close() {
        shown?.let { runCatching { it.pause().stop().destroy() } }
        shown = null
        ShadowLooper.idleMainLooper()
        // Work that the screen enqueued and that never ran (the JVM keeps one WorkManager, whose constraints a later
        // test's device may not meet) would keep later tests' work of the same unique name from being enqueued.
        runCatching { WorkManager.getInstance(ApplicationProvider.getApplicationContext()).cancelAllWork().result.get(5, TimeUnit.SECONDS) }
    }

    /** Adds [fragment] to a plain activity and lets frames come with the clock until [text] shows; the texts shown last. */
    fun show(fragment: Fragment, text: String, tries: Int = 20, theme: Int? = null, navController: NavController? = null): List<String> {
        followCurrentKoin()
        // Loading skeletons animate without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The screen of an earlier test goes, with its compositions and their endless animations.
        shown?.let { runCatching { it.pause().stop().destroy() } }
        reviveComposeDispatcher()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { shown = it }.get()
        theme?.let(activity::setTheme)
        navController?.let { Navigation.setViewNavController(activity.findViewById(android.R.id.content), it) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var texts = emptyList<String>()
        repeat(tries) {
            Thread.sleep(100)
            // State written outside a composition reaches it through the global snapshot's apply notifications, which
            // Compose's main-thread dispatcher sends; a message of it that an earlier test's end dropped stops them.
            Snapshot.sendApplyNotifications()
            relayoutCompose(activity.window.decorView)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts = ScreenTexts.of(activity.window.decorView)
            if (text in texts) return texts
        }
        return texts
    }

    /**
     * Compose's main-thread dispatcher is one per process; it posts one looper message and one frame callback at a time
     * and posts no other until they have run. An earlier test that ended with them pending (the looper and the
     * choreographer are reset between tests) left it waiting for ever: the effects, flow collectors and recompositions
     * of every later Compose screen queued behind them, and those screens stayed as first composed, or empty. Its
     * callback runs what it holds now, and it posts again.
     */
    private fun reviveComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        (callback as Choreographer.FrameCallback).doFrame(TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis()))
    }

    /**
     * A Compose view lays out what changed in its draw pass, which Robolectric's windows don't run: a layout
     * request brings the changed content (and its accessibility texts) in.
     */
    private fun relayoutCompose(view: View) {
        if (view is AbstractComposeView || view.javaClass.simpleName == "AndroidComposeView") view.requestLayout()
        if (view is ViewGroup) for (i in 0 until view.childCount) relayoutCompose(view.getChildAt(i))
    }

    /**
     * koin-compose takes the Koin of its compositions' default once per process (a lazy CompositionLocal
     * default); each test starts a Koin of its own, so the default is made to read the current one.
     */
    @OptIn(KoinInternalApi::class)
    private fun followCurrentKoin() {
        val holderField = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        mapOf<CompositionLocal<*>, () -> Any>(
            LocalKoinApplication to { GlobalContext.get() },
            LocalKoinScope to { GlobalContext.get().scopeRegistry.rootScope },
        ).forEach { (local, current) ->
            val holder = holderField.get(local)
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, object : Lazy<Any> {
                override val value get() = current()
                override fun isInitialized() = true
            })
        }
    }
}
