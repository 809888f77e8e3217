/*
 * Draws the offer screen entirely from a SubscriptionUiState and reports every press through the
 * callbacks, keeping no state of its own. A when picks one of three middle sections by fixed
 * priority, while the close, restore and privacy controls appear in all of them. The dialog is
 * composed outside the Column whenever showSuccessDialog is set, and both of its dismiss paths
 * call the same callback.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.DarkBackground
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.GoldPrimary
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.TextPrimary
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.TextSecondary

/**
 * The premium offer: loading while the price is asked for, then the weekly price and trial; a
 * subscriber sees the subscription as active instead. The success dialog shows over either.
 */
@Composable
fun SubscriptionScreenContent(
    state: SubscriptionUiState,
    onSubscribeClick: () -> Unit,
    onRestoreClick: () -> Unit,
    onCloseClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onManageSubscriptionClick: () -> Unit,
    onSuccessDialogDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(DarkBackground).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Aligning this one child to End places Close at the top right inside the otherwise
        // centred column.
        TextButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.close), color = TextSecondary)
        }
        Text(stringResource(R.string.premium_features), color = GoldPrimary, style = MaterialTheme.typography.headlineSmall)
        for (feature in listOf(R.string.noAds, R.string.feature2, R.string.feature3)) {
            Text(stringResource(feature), color = TextPrimary)
        }
        when {
            state.isSubscribed -> {
                Text(stringResource(R.string.purchased), color = GoldPrimary)
                Button(onClick = onManageSubscriptionClick, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.manageSub))
                }
            }
            state.isLoadingPrice -> CircularProgressIndicator(color = GoldPrimary)
            else -> {
                // Example: with trialDays 3 and weeklyPrice P, the two lines read trial_format
                // filled with 3 and then_charged_weekly filled with P.
                if (state.trialDays > 0) {
                    Text(stringResource(R.string.trial_format, state.trialDays), color = GoldPrimary)
                    Text(stringResource(R.string.then_charged_weekly, state.weeklyPrice), color = TextSecondary)
                }
                Button(onClick = onSubscribeClick, modifier = Modifier.fillMaxWidth()) {
                    Text(
                        when {
                            state.trialDays > 0 -> stringResource(R.string.start_free_trial)
                            state.weeklyPrice.isNotEmpty() -> stringResource(R.string.subscribe_with_price, state.weeklyPrice)
                            else -> stringResource(R.string.subscribeNow)
                        },
                    )
                }
            }
        }
        // Restore stays reachable in every state, including while loading.
        TextButton(onClick = onRestoreClick) { Text(stringResource(R.string.restorePurchase), color = TextSecondary) }
        TextButton(onClick = onPrivacyPolicyClick) { Text(stringResource(R.string.privacyPolicy), color = TextSecondary) }
    }
    // Placed after the Column so the dialog lies over the page; it closes only through
    // onSuccessDialogDismiss, which has to clear showSuccessDialog.
    if (state.showSuccessDialog) {
        AlertDialog(
            onDismissRequest = onSuccessDialogDismiss,
            confirmButton = {
                TextButton(onClick = onSuccessDialogDismiss, content = ComposableSingletonsSubscriptionScreenContentKt.okButtonText)
            },
            title = ComposableSingletonsSubscriptionScreenContentKt.congratsTitle,
            text = { Text(state.successMessage) },
        )
    }
}
