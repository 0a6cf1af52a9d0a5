package pdf.pdfreader.viewer.editor.free.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> run(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.Unconfined).async { block() }
        idle()
        return job.getCompleted()
    }

    @After
    fun clear() = BillingClient.clearTestPurchases()

    @Test
    fun plansLoadAndOnlyAStoreReportedPurchaseGivesPremium() {
        BillingRepository.start()
        idle()
        assertTrue(BillingRepository.billingAvailable.value)
        val plan = BillingConfigImpl.getDefaultProductInfo().value.plans.first()
        assertEquals("$9.99", plan.price)
        assertFalse(BillingConfigImpl.isPremium())

        // The store has no purchase screen: the flow ends cancelled and premium stays off.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(run { BillingRepository.launchPurchase(activity, plan.planId) })
        assertFalse(BillingConfigImpl.isPremium())
        run { BillingRepository.syncPurchases() }
        assertFalse(BillingConfigImpl.isPremium())

        // A purchase that the store reports is recorded; once the store no longer has it, the
        // restore takes premium away again.
        BillingClient.addTestPurchase(plan.planId)
        assertTrue(run { BillingRepository.launchPurchase(activity, plan.planId) })
        assertTrue(BillingConfigImpl.isPremium())
        BillingClient.clearTestPurchases()
        run { BillingRepository.syncPurchases() }
        assertFalse(BillingConfigImpl.isPremium())
    }

    @Test
    fun theOneTimeProductStateIsWhatTheStoreReports() {
        BillingRepository.start()
        idle()
        val unpaid = run { BillingConfigImpl.updateCurProductState(PurchaseState.OneTimeProduct) }
        assertNull(unpaid.purchase)

        BillingClient.addTestPurchase("voice_package")
        val bought = run { BillingConfigImpl.updateCurProductState(PurchaseState.OneTimeProduct) }
        assertEquals("voice_package", bought.subscriptionId)
        assertEquals(bought, BillingConfigImpl.getPurchaseStateFlow().value)
    }
}
