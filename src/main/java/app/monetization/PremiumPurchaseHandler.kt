/*
 * Handles Play Billing purchase updates for the single "remove_ads" in-app product. When a
 * purchase succeeds, it marks the user as subscribed in preferences, acknowledges new purchases
 * and shows a message through the messenger. billingClient is lateinit and must be assigned before
 * any update arrives, because both the acknowledgement here and the product query in
 * ProductDetailsLoader read it. Only OK and ITEM_ALREADY_OWNED results are acted on; every other
 * response code falls through the when without any effect.
 */
package app.monetization

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.tornerel.mathsnotes.R
import com.tornerel.mathsnotes.activities.DashboardActivity

class PremiumPurchaseHandler(
    context: DashboardActivity,
    private val preferences: Preferences,
    private val callback: UiMessenger
) : PurchasesUpdatedListener {
    /**
     * Kept as a plain Context and used only to resolve message strings.
     */
    val context: Context = context
    @JvmField
    val productId: String = "remove_ads"
    lateinit var billingClient: BillingClient

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        // A purchase can list several products, and only entries equal to
                        // productId are handled, so any other product in the same purchase is
                        // skipped.
                        for (sku in purchase.products) {
                            if (productId == sku) {
                                // Maps the state to 1 only for PURCHASED; pending and unspecified
                                // purchases map to 0, which does nothing, so a pending payment
                                // does not unlock premium.
                                val purchaseResult =
                                    when (purchase.purchaseState) {
                                        Purchase.PurchaseState.PURCHASED -> 1
                                        Purchase.PurchaseState.UNSPECIFIED_STATE,
                                        Purchase.PurchaseState.PENDING -> 0
                                        else -> 0
                                    }

                                when (purchaseResult) {
                                    1 -> {
                                        preferences.run {
                                            updateSubscribedStatus()
                                        }
                                        // Only unacknowledged purchases are acknowledged, so later
                                        // updates for the same purchase skip the call; the empty
                                        // lambda discards the acknowledgement result.
                                        if (!purchase.isAcknowledged) {
                                            val acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(
                                                        purchase.purchaseToken
                                                    )
                                            billingClient.acknowledgePurchase(
                                                acknowledgePurchaseParams.build(),
                                                { }
                                            )
                                        }

                                        callback.showMessage(
                                            context.resources.getString(
                                                R.string.purchase_done
                                            )
                                        )
                                    }

                                    0 -> {
                                    }
                                }
                            }
                        }

                    }
                }

            }

            // Reached when the product is already owned: the subscribed status is restored without
            // any acknowledgement, and the premium message is shown.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                preferences.run {
                    updateSubscribedStatus()
                }
                callback.showMessage(
                    context.resources.getString(
                        R.string.premium_user
                    )
                )

            }
        }
    }
}
