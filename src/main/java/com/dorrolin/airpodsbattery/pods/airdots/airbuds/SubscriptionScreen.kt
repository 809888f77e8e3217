/*
 * Sells one subscription product through the Play Billing library and records ownership in the
 * "sub" preference. onCreate seeds the UI from that preference, builds the client with this
 * activity as purchase listener, and connects. On success queryProductDetails fills in the price
 * and trial; on any failure stopLoading only ends the spinner. subscribe needs those details, so
 * until they arrive it shows a toast. Purchases from the flow or from restore go through
 * grantIfPurchased on the main thread, which stores the flag, acknowledges the purchase and raises
 * the success dialog.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.billing.SubscriptionScreenContent
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.billing.SubscriptionUiState
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.AirpodsBatteryTheme
import java.time.Period

/**
 * The premium offer. Price and trial come from the billing library's details of the subscription
 * that MyApplication checks; a purchased one, bought here or restored, stores "sub".
 */
class SubscriptionScreen : ComponentActivity(), PurchasesUpdatedListener {
    private lateinit var preferences: SharedPreferences
    private lateinit var billingClient: BillingClient
    /**
     * Null until the details query returns; subscribe refuses to start a flow without it.
     */
    private var productDetails: ProductDetails? = null
    /**
     * Compose state: assigning a new copy recomposes SubscriptionScreenContent. Every write
     * happens on the main thread, with billing callbacks going through runOnUiThread first.
     */
    private var uiState by mutableStateOf(SubscriptionUiState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A subscriber already recorded sees the active state at once, before billing answers.
        uiState = SubscriptionUiState(isSubscribed = preferences.getBoolean(SUBSCRIPTION_PREFS_KEY, false))

        // The billing library requires pending purchases to be enabled on the builder; this
        // activity receives every purchase update as the listener.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(this)
            .build()
        // A non-OK setup result and a later disconnect both just end the loading spinner; no
        // reconnect is attempted, so the price stays empty until the screen is opened again.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                } else {
                    stopLoading()
                }
            }

            override fun onBillingServiceDisconnected() = stopLoading()
        })

        // The lambdas are passed by position in the order SubscriptionScreenContent declares its
        // callbacks: subscribe, restore, close, privacy policy, manage subscription, success
        // dismiss.
        setContent {
            AirpodsBatteryTheme {
                SubscriptionScreenContent(
                    uiState,
                    ::subscribe,
                    ::restore,
                    ::close,
                    { openUrl("https://privacy.example/policy/") },
                    { openUrl("https://play.google.com/store/account/subscriptions?sku=$PRODUCT_ID&package=$packageName") },
                    { uiState = uiState.copy(showSuccessDialog = false) },
                )
            }
        }
    }

    /** Without the billing service no price comes; the screen stays usable without one. */
    private fun stopLoading() = runOnUiThread { uiState = uiState.copy(isLoadingPrice = false) }

    /**
     * Asks only for PRODUCT_ID as a subscription; an empty result leaves productDetails null and
     * the price empty, but loading still ends.
     */
    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params) { _, detailsList ->
            val details = detailsList.firstOrNull()
            // The trial is the free phase of the first offer; the price is its first paid phase.
            val phases = details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
            // Only the first offer's phases are read. Example: a phase with billingPeriod P3D at 0
            // micros followed by a paid phase gives trialDays 3 and the paid phase's
            // formattedPrice as weeklyPrice; with no zero-priced phase trialDays is 0.
            val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
            // The results are moved to the main thread before productDetails and uiState are
            // written, the same thread on which subscribe reads them.
            runOnUiThread {
                productDetails = details
                uiState = uiState.copy(
                    weeklyPrice = phases.firstOrNull { it.priceAmountMicros > 0L }?.formattedPrice.orEmpty(),
                    trialDays = trial?.let { Period.parse(it.billingPeriod).days } ?: 0,
                    isLoadingPrice = false,
                )
            }
        }
    }

    /**
     * Always buys the first offer of the product, the same offer the price and trial were read
     * from.
     */
    private fun subscribe() {
        val details = productDetails
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        // Before the details arrive, or for a product with no offer, the press only shows the
        // error toast.
        if (details == null || offerToken == null) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        billingClient.launchBillingFlow(
            this,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build(),
        )
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Cancellations and errors are ignored; only an OK result that carries purchases is
        // examined.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            runOnUiThread { grantIfPurchased(purchases) }
        }
    }

    /**
     * Restore asks for owned subscriptions; an empty list changes nothing, because
     * grantIfPurchased returns early.
     */
    private fun restore() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { _, purchases -> runOnUiThread { grantIfPurchased(purchases) } }
    }

    private fun grantIfPurchased(purchases: List<Purchase>) {
        // Only a PURCHASED purchase containing PRODUCT_ID counts, so pending purchases and other
        // products are skipped; when several match, the first is used.
        val purchase = purchases.firstOrNull {
            it.products.contains(PRODUCT_ID) && it.purchaseState == Purchase.PurchaseState.PURCHASED
        } ?: return
        // The flag is stored before acknowledging, and the empty callback does not look at the
        // acknowledgement result.
        preferences.edit().putBoolean(SUBSCRIPTION_PREFS_KEY, true).apply()
        // Only unacknowledged purchases are acknowledged, so restoring one that is already
        // acknowledged sends nothing.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { }
        }
        // The success dialog follows a restore as well as a new purchase.
        uiState = uiState.copy(isSubscribed = true, showSuccessDialog = true, successMessage = getString(R.string.purchased))
    }

    private fun close() {
        // Opened at start-up from AgreementPoint, which has finished, so the main menu follows.
        if (intent.getBooleanExtra("from_app_start", false)) {
            startActivity(Intent(this, MainMenu::class.java))
        }
        finish()
    }

    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ends the billing connection that onCreate opened.
     */
    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    companion object {
        /**
         * The same "sub" key that MainActivity and the tests read for subscriber state.
         */
        private const val SUBSCRIPTION_PREFS_KEY = "sub"
        private const val PRODUCT_ID = "pods_monthly1"
    }
}
