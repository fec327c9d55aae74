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
    public final Object handler;
    public final int kind;
    public final Object details;

    public PurchasesQueryListener(Object handler, int kind, Object details) {
        this.handler = handler;
        this.kind = kind;
        this.details = details;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        PremiumPurchaseHandler handler = (PremiumPurchaseHandler) this.handler;
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(handler.productId)) {
                handler.onPurchasesUpdated(billingResult, purchases);
                return;
            }
        }
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) details).build();
        handler.billingClient.launchBillingFlow((Activity) handler.getContext(), BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
    }
}
