/*
 * Carries what the subscription screen displays as one immutable value.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.billing

/**
 * The defaults describe an unsubscribed screen still loading its price, with no dialog shown.
 */
data class SubscriptionUiState(
    val isSubscribed: Boolean = false,
    val weeklyPrice: String = "",
    val trialDays: Int = 0,
    val showSuccessDialog: Boolean = false,
    val successMessage: String = "",
    val isLoadingPrice: Boolean = true
)
