package appmodule

import app.deeplink3.helperKey
import app.deeplink3.localKey
import app.deeplink3.supporterKey
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier

/**
 * Qualifiers of the components that CustomerObiApp starts after the observers. The deep-link ones
 * are the qualifiers under which app.deeplink3 registers them.
 */
object AppModule {
    val wrapperKey: Qualifier = app.deeplink3.wrapperKey

    private val startupTask = TypeQualifier(StartupTask::class)
    private val startupCoordinator = TypeQualifier(StartupCoordinator::class)

    fun startupTaskQualifier(): Qualifier = startupTask
    fun startupCoordinatorQualifier(): Qualifier = startupCoordinator
    fun deepLinkSupporterQualifier(): Qualifier = supporterKey
    fun inquiryStateQualifier(): Qualifier = localKey
    fun helperHolderQualifier(): Qualifier = helperKey
}
