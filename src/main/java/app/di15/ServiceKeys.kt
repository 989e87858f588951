/*
 * Declares a Koin module that builds the app's helpers, each registered under a TypeQualifier made
 * from the class it serves. Most definitions are factories that build a new object on every
 * lookup, while the connectivity observer and ScreenType are singles kept for the container's
 * lifetime. Some definitions resolve others by qualifier: DateFormatter needs ZoneId, and
 * AnalyticsLogTree needs FirebaseAnalyticsTracker, which needs FirebaseAnalytics. ServiceKeys
 * exposes some of the qualifiers and the module as members.
 */
package app.di15

import analytics.event.FirebaseAnalyticsTracker
import app.encoding.UriCodec
import app.display.ScreenBrightness
import app.display.ScreenType
import app.home.di.registerViewModel
import app.info2.AppInfo
import app.net.headers.HttpHeader
import app.session.SessionController
import app.text.TextResolver
import app.throttle.ThrottledInvoker
import app.time.DateFormatter
import app.vibration.VibrationHelper
import clipboard.ClipboardHelper
import com.google.firebase.analytics.FirebaseAnalytics
import de.braletix.app.core.connectivity.ConnectivityObserver
import org.threeten.bp.ZoneId
import logging2.AnalyticsLogTree
import media.AssetReader
import media.MediaStoreWriter
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import work2.workerModule as registerWorkerModule
import connectivity.StreamConnectivity

/**
 * A definition is found only when the lookup passes the same qualifier it was registered with, as
 * the DateFormatter block does with get(zoneIdQualifier).
 */
val analyticsQualifier = TypeQualifier(FirebaseAnalyticsTracker::class)
val appInfoQualifier = TypeQualifier(AppInfo::class)
val assetReaderQualifier = TypeQualifier(AssetReader::class)
val throttledInvokerQualifier = TypeQualifier(ThrottledInvoker::class)
val clipboardHelperQualifier = TypeQualifier(ClipboardHelper::class)
val connectivityQualifier = TypeQualifier(ConnectivityObserver::class)
val streamConnectivityQualifier = TypeQualifier(StreamConnectivity::class)
val dateFormatterQualifier = TypeQualifier(DateFormatter::class)
val analyticsLogTreeQualifier = TypeQualifier(AnalyticsLogTree::class)
val firebaseQualifier = TypeQualifier(FirebaseAnalytics::class)
val mediaStoreWriterQualifier = TypeQualifier(MediaStoreWriter::class)
val httpHeaderQualifier = TypeQualifier(HttpHeader::class)
val screenBrightnessQualifier = TypeQualifier(ScreenBrightness::class)
val screenTypeQualifier = TypeQualifier(ScreenType::class)
val textResolverQualifier = TypeQualifier(TextResolver::class)
val uriCodecQualifier = TypeQualifier(UriCodec::class)
val vibrationHelperQualifier = TypeQualifier(VibrationHelper::class)
val sessionControllerQualifier = TypeQualifier(SessionController::class)
val zoneIdQualifier = TypeQualifier(ZoneId::class)

/**
 * A factory builds a new object on every lookup, and a single builds one and hands it to every
 * later lookup.
 */
val appModule = module {
    factory(appInfoQualifier) { AppInfo(androidContext()) }
    factory(mediaStoreWriterQualifier) { MediaStoreWriter(androidContext()) }

    // Both this and the DateFormatter definition are factories, so each DateFormatter gets its own
    // fresh ZoneId.systemDefault() instance.
    factory(zoneIdQualifier) { ZoneId.systemDefault() }
    factory(dateFormatterQualifier) {
        val zoneId: ZoneId = get(zoneIdQualifier)
        DateFormatter(zoneId)
    }

    factory(throttledInvokerQualifier) { ThrottledInvoker() }
    factory(clipboardHelperQualifier) { ClipboardHelper(androidContext()) }
    // Takes the application context from androidContext() rather than passing androidContext()
    // itself.
    factory(assetReaderQualifier) { AssetReader(androidContext().applicationContext) }
    factory(vibrationHelperQualifier) { VibrationHelper(androidContext()) }
    factory(screenBrightnessQualifier) { ScreenBrightness() }
    factory(uriCodecQualifier) { UriCodec() }

    // One observer is shared by every lookup under this qualifier and under
    // streamConnectivityQualifier.
    single(connectivityQualifier) { ConnectivityObserver(androidContext().applicationContext) }

    // the shared connectivity observer is exposed under the stream connectivity type
    factory<StreamConnectivity>(streamConnectivityQualifier) {
        // Although declared as a factory, this builds nothing and returns the single, so every
        // StreamConnectivity lookup gets that same observer; it compiles only because
        // ConnectivityObserver is a StreamConnectivity.
        get<ConnectivityObserver>(connectivityQualifier)
    }

    factory(firebaseQualifier) { FirebaseAnalytics.getInstance(androidContext()) }
    // Every lookup builds a new tracker around whatever the firebaseQualifier factory returns.
    factory(analyticsQualifier) {
        val firebaseAnalytics: FirebaseAnalytics = get(firebaseQualifier)
        FirebaseAnalyticsTracker(firebaseAnalytics)
    }

    // A chain of three lookups: this factory asks for a tracker, which asks for FirebaseAnalytics,
    // so each AnalyticsLogTree gets its own new tracker.
    factory(analyticsLogTreeQualifier) {
        val eventTracker: FirebaseAnalyticsTracker = get(analyticsQualifier)
        AnalyticsLogTree(eventTracker)
    }

    // A single, so it keeps the application context for as long as the container lives.
    single(screenTypeQualifier) { ScreenType(androidContext().applicationContext) }

    factory(textResolverQualifier) { TextResolver(androidContext().resources) }

    factory(sessionControllerQualifier) { SessionController() }

    // Runs while this module is built.
    registerViewModel()
    registerWorkerModule()
}

/**
 * The qualifiers and the module above as the members that the callers name.
 */
object ServiceKeys {
    /**
     * Written with the package prefix because the member has the same name as the top-level val;
     * without it the getter would read itself and recurse without end.
     */
    val analyticsQualifier get() = app.di15.analyticsQualifier
    val appInfoQualifier get() = app.di15.appInfoQualifier
    val throttledInvokerQualifier get() = app.di15.throttledInvokerQualifier
    val streamConnectivityQualifier get() = app.di15.streamConnectivityQualifier
    val dateFormatterQualifier get() = app.di15.dateFormatterQualifier
    val analyticsLogTreeQualifier get() = app.di15.analyticsLogTreeQualifier
    val httpHeaderQualifier get() = app.di15.httpHeaderQualifier
    val screenBrightnessQualifier get() = app.di15.screenBrightnessQualifier
    val screenTypeQualifier get() = app.di15.screenTypeQualifier
    val textResolverQualifier get() = app.di15.textResolverQualifier
    val uriCodecQualifier get() = app.di15.uriCodecQualifier
    val vibrationHelperQualifier get() = app.di15.vibrationHelperQualifier
    val sessionControllerQualifier get() = app.di15.sessionControllerQualifier

    /**
     * No member here has this name, so it resolves to the top-level qualifier.
     */
    fun connectivityObserverQualifier(): TypeQualifier = connectivityQualifier

    /**
     * Returns the same module object on every call.
     */
    fun module() = appModule
}
