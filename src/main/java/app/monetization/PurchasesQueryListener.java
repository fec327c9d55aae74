/*
 * Receives the answer to the owned-purchases query that CallbackAdapter.onProductDetailsResponse
 * starts for the handler's product, and keeps the product details that query found.
 */
package app.monetization;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * The step after the owned purchases are queried: an owned purchase of the product restores
 * premium, otherwise the purchase screen of the product details opens.
 */
public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final PremiumPurchaseHandler handler;
    public final ProductDetails details;

    public PurchasesQueryListener(PremiumPurchaseHandler handler, ProductDetails details) {
        this.handler = handler;
        this.details = details;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // The first purchase listing the product hands the whole list, not just that purchase, to
        // onPurchasesUpdated, and the purchase screen is skipped.
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(handler.productId)) {
                handler.onPurchasesUpdated(billingResult, purchases);
                return;
            }
        }
        // Reached when no purchase lists the product, an empty list included; the result code is
        // not read on this path.
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build();
        // The handler's context must be an Activity, or the cast throws ClassCastException; the
        // test passes the dashboard activity.
        handler.billingClient.launchBillingFlow((Activity) handler.getContext(), BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
    }
}
