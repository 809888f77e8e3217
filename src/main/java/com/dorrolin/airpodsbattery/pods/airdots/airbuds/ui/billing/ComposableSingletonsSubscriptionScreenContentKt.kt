/*
 * Holds composable lambdas, each created once with the object and reused wherever referenced. Two
 * render localized dialog texts. Three render SubscriptionScreenContent with fixed states and
 * no-op callbacks for previewing.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R

// Shared composable lambdas of the subscription screen: dialog texts and preview states.
object ComposableSingletonsSubscriptionScreenContentKt {
    /**
     * The RowScope receiver means this can only be invoked inside a Row-scoped slot, such as a
     * button's content.
     */
    internal val okButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }
    internal val congratsTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.congrats))
    }
    /**
     * The six empty lambdas fill SubscriptionScreenContent's callback parameters, so taps in this
     * preview do nothing.
     */
    internal val subscribedPreview: @Composable () -> Unit = {
        SubscriptionScreenContent(SubscriptionUiState(isSubscribed = true, weeklyPrice = "$2.99", trialDays = 3, isLoadingPrice = false), {}, {}, {}, {}, {}, {})
    }
    internal val unsubscribedPreview: @Composable () -> Unit = {
        SubscriptionScreenContent(SubscriptionUiState(weeklyPrice = "$2.99", trialDays = 3, isLoadingPrice = false), {}, {}, {}, {}, {}, {})
    }
    /**
     * Only the loading flag is set, so the price stays an empty string and trialDays stays 0 from
     * the defaults.
     */
    internal val loadingPreview: @Composable () -> Unit = {
        SubscriptionScreenContent(SubscriptionUiState(isLoadingPrice = true), {}, {}, {}, {}, {}, {})
    }
}
