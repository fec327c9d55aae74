/*
 * Once the billing connection is set up, queries Play for the in-app details of the handler's
 * product, reusing the handler's productId and billingClient. The handler's billingClient must
 * already be initialised when setup finishes. A failed setup and a disconnect both do nothing, so
 * no retry is made.
 */
package app.monetization

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product

class ProductDetailsLoader(private val purchaseHandler: PremiumPurchaseHandler) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any setup result other than OK skips the query entirely.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            Product.newBuilder()
                                .setProductId(
                                    purchaseHandler.productId
                                ).setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                    )
                    .build()

            // The response listener receives the queried details of the premium product
            purchaseHandler.billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                androidx.core.view.inputmethod.CallbackAdapter(purchaseHandler)
            )
        }
    }

    /**
     * No reconnection is attempted when the service disconnects.
     */
    override fun onBillingServiceDisconnected() {
    }
}
