/*
 * Drives SubscriptionScreen's Compose UI under Robolectric while billing is unavailable. Buttons
 * are found by their text in the merged semantics tree and pressed through their OnClick action. A
 * purchase is fed straight into onPurchasesUpdated, and the close button's target depends on the
 * from_app_start extra. Every find and click idles 100 ms first, so that recomposition has run.
 * The previews held by ComposableSingletonsSubscriptionScreenContentKt are each set as the content
 * of a fresh screen.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.billing.ComposableSingletonsSubscriptionScreenContentKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 4. The billing library answers "billing unavailable" here. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    /** Frames on the looper's clock: the loading state's endless spinner would otherwise never let it idle. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Starts a fresh screen through setup(), with an empty intent unless one is given.
     */
    private fun open(intent: Intent = Intent()): SubscriptionScreen =
        Robolectric.buildActivity(SubscriptionScreen::class.java, intent).setup().get()

    @Test
    fun unavailableBillingLeavesTheUserUnpaidAndTheScreenUsable() {
        val screen = open()
        // Subscribing with billing unavailable shows the error toast. Restoring then leaves "sub"
        // unset and opens no dialog.
        click(screen, screen.getString(R.string.subscribeNow))
        assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        click(screen, screen.getString(R.string.restorePurchase))
        assertFalse(TestSupport.prefs().getBoolean("sub", false))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun completedPurchaseSetsSubAndShowsTheSuccessDialog() {
        val screen = open()
        // purchaseState 0 makes the billing library's Purchase report PURCHASED.
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"pods_monthly1","purchaseState":0,"purchaseToken":"token","acknowledged":false}""",
            "signature",
        )
        // Calls the screen's listener directly with OK, as the billing client would after a
        // purchase flow.
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        TestSupport.idleFor(100)
        assertTrue(TestSupport.prefs().getBoolean("sub", false))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The OK button is in the dialog's own window, so the search starts from that window's
        // decor view.
        click(dialog.window!!.decorView, screen.getString(R.string.ok))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun closeFromAppStartOpensTheMainMenu() {
        // With from_app_start, the close button starts MainMenu; without it, as the next test
        // shows, the screen only finishes.
        val screen = open(Intent().putExtra("from_app_start", true))
        click(screen, screen.getString(R.string.close))
        assertEquals(MainMenu::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun closeOtherwiseGoesBack() {
        val screen = open()
        click(screen, screen.getString(R.string.close))
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun previewsCompose() {
        // Each preview gets its own screen. The loading preview shows no subscribeNow text, so
        // null is expected there.
        val previews = ComposableSingletonsSubscriptionScreenContentKt
        assertNotNull(preview(previews.unsubscribedPreview, R.string.start_free_trial))
        assertNotNull(preview(previews.subscribedPreview, R.string.purchased))
        assertNull(preview(previews.loadingPreview, R.string.subscribeNow))
    }

    /** Shows one preview in a fresh screen; the node with this text, if any. */
    private fun preview(content: @Composable () -> Unit, text: Int): SemanticsNode? {
        val screen = open()
        screen.setContent(content = content)
        return find(screen.window.decorView, screen.getString(text))
    }

    private fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    private fun click(root: View, text: String) {
        // Invoking the node's OnClick presses the button; the !! fails the test when the text or
        // its action is missing.
        find(root, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        TestSupport.idleFor(100)
    }

    /** The Compose node that shows this text, merged with its clickable parent. */
    private fun find(root: View, text: String): SemanticsNode? {
        TestSupport.idleFor(100)
        // With mergingEnabled, a button's child text sits on the clickable node. The first match
        // in tree order wins.
        return composeRoot(root)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
    }

    /**
     * Depth-first search for the first view that is a Compose root; null when the hierarchy holds
     * none.
     */
    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }
}
