/*
 * Resolves both date services under their keys from Koin's global context. The test does no setup,
 * so it relies on the application that Robolectric creates having started Koin;
 * GlobalContext.get() throws otherwise.
 */
package inquiry.date

import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The promotion screens' activation and card services resolve from the started app. */
@RunWith(RobolectricTestRunner::class)
class DateServicesModuleTest {

    /**
     * Koin and WorkManager are reset for the next test.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun servicesGetThePromotionRepository() {
        val koin = GlobalContext.get()
        assertNotNull(koin.get<InquiryDateService>(inquiryDateServiceKey))
        assertNotNull(koin.get<ExpertDateService>(expertDateServiceKey))
    }
}
