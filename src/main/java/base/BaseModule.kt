package base

import android.content.Intent
import android.net.Uri
import app.country3.registerCountryProvider
import app.deeplink3.defineModule as deepLinkModule
import app.navigation.FeatureIntentProvider
import app.navigation.FeatureQualifiers
import app.navigation.ScreenIntentProvider
import app.zipcode.registerDefinitions as zipCodeModule
import authactivity.AuthActivityInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * What the start itself resolves: the intents of the main and the start screen (whose activity the
 * session guard lets through), the deep-link router and its start-up parts, the zip-code blocklist
 * and the country code provider.
 */
object BaseModule {
    private const val MAIN_SCREEN = "de.braletix.app.CustomerMainActivity"
    private const val START_SCREEN = "de.braletix.app.auth.customer.CustomerAuthActivity"

    fun module(): Module = module {
        single<FeatureIntentProvider>(FeatureQualifiers.FeatureIntentQualifier) {
            val context = androidContext()
            FeatureIntentProvider { route, clearTask, bundle ->
                Intent().setClassName(context, MAIN_SCREEN).apply {
                    route?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
                    bundle?.let(::putExtras)
                    addTaskFlags(clearTask)
                }
            }
        }
        single<ScreenIntentProvider>(FeatureQualifiers.ScreenIntentQualifier) {
            val context = androidContext()
            ScreenIntentProvider { clearTask ->
                Intent().setClassName(context, START_SCREEN).apply { addTaskFlags(clearTask) }
            }
        }
        single(TypeQualifier(AuthActivityInfo::class)) { AuthActivityInfo(START_SCREEN) }
        deepLinkModule()
        zipCodeModule()
        registerCountryProvider()
    }

    /** Started from the application context too, so always in a task of its own when clearing. */
    private fun Intent.addTaskFlags(clearTask: Boolean) {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
