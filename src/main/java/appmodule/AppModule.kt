package appmodule

import app.deeplink3.helperKey
import app.deeplink3.localKey
import app.deeplink3.useCaseKey
import org.koin.core.qualifier.Qualifier

/**
 * Qualifiers of the deep-link parts that CustomerObiApp starts after the observers and that the main
 * screen uses: the qualifiers under which app.deeplink3 registers them.
 */
object AppModule {
    val wrapperKey: Qualifier = app.deeplink3.wrapperKey
    val applicationKey: Qualifier = app.deeplink3.applicationKey
    val viewModelKey: Qualifier = app.deeplink3.viewModelKey
    val supporterKey: Qualifier = app.deeplink3.supporterKey

    fun startupTaskQualifier(): Qualifier = applicationKey
    fun startupCoordinatorQualifier(): Qualifier = useCaseKey
    fun deepLinkSupporterQualifier(): Qualifier = supporterKey
    fun inquiryStateQualifier(): Qualifier = localKey
    fun helperHolderQualifier(): Qualifier = helperKey
}
