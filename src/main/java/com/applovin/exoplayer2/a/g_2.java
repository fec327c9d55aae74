package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import app.monetization.PremiumPurchaseHandler;

import java.util.Collections;
import java.util.List;

/**
 * The step after the owned purchases are queried: an owned purchase of the product restores
 * premium, otherwise the purchase screen of the product details opens.
 */
public final class g_2 implements PurchasesResponseListener {
    public final Object a;
    public final int b;
    public final Object c;

    public g_2(Object handler, int b, Object details) {
        this.a = handler;
        this.b = b;
        this.c = details;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        PremiumPurchaseHandler handler = (PremiumPurchaseHandler) a;
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(handler.productId)) {
                handler.onPurchasesUpdated(billingResult, purchases);
                return;
            }
        }
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) c).build();
        handler.billingClient.launchBillingFlow((Activity) handler.getContext(), BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
    }
}
