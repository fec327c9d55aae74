/*
 * Drives PremiumPurchaseHandler through the setup, product details, owned-purchases and
 * purchase-update callbacks. Each test checks what is left behind: the purchase_state flag, the
 * message shown on the dashboard, and which client calls were made. A fresh dashboard and handler
 * are built before each test, with the handler's billingClient swapped for the mock after
 * construction.
 */
package app.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import androidx.core.view.inputmethod.CallbackAdapter;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.tornerel.mathsnotes.AppDriver;
import com.tornerel.mathsnotes.R;
import com.tornerel.mathsnotes.activities.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;

/**
 * The purchase paths, with the billing callbacks called as the library would call them. No Play
 * Store answers here, so the client itself is a mock.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseHandlerTest {
    private final BillingClient client = mock(BillingClient.class);
    private DashboardActivity dashboard;
    private PremiumPurchaseHandler handler;

    @Before
    public void setUp() {
        dashboard = AppDriver.dashboard();
        handler = new PremiumPurchaseHandler(dashboard, dashboard.prefs, new UiMessenger(dashboard, dashboard.recyclerView));
        // Set after the handler is built, so every client call below reaches the mock and can be
        // verified.
        handler.billingClient = client;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static Purchase purchase(String product, int state, boolean acknowledged) throws Exception {
        // Builds a Purchase from JSON with an empty signature. The tests use purchaseState 0 for a
        // completed purchase and 4 for a pending one, and the token is token- followed by the
        // product.
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"token-" + product + "\",\"acknowledged\":" + acknowledged + "}", "");
    }

    private static ProductDetails details(String product) throws Exception {
        // The JSON constructor is reached by reflection, with setAccessible lifting its access
        // check; the details describe a one-time product with one offer.
        Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
        json.setAccessible(true);
        return json.newInstance("{\"productId\":\"" + product + "\",\"type\":\"inapp\",\"title\":\"Remove ads\",\"name\":\"Remove ads\",\"description\":\"\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$0.99\",\"offerIdToken\":\"offer\"}}");
    }

    private boolean premium() {
        // Reads the same purchase_state key that Preferences.updateSubscribedStatus writes; an
        // absent key means false.
        return AppDriver.prefs().getBoolean("purchase_state", false);
    }

    @Test
    public void setupQueriesTheProductThenOwnedPurchasesThenOpensThePurchaseScreen() throws Exception {
        // A successful setup starts the chain. Each later step uses the listener that the previous
        // call handed to the mock, in the way the library would call back.
        new ProductDetailsLoader(handler).onBillingSetupFinished(result(BillingResponseCode.OK));
        ArgumentCaptor<ProductDetailsResponseListener> detailsListener = ArgumentCaptor.forClass(ProductDetailsResponseListener.class);
        verify(client).queryProductDetailsAsync(any(), detailsListener.capture());
        detailsListener.getValue().onProductDetailsResponse(result(BillingResponseCode.OK), Collections.singletonList(details("remove_ads")));
        ArgumentCaptor<PurchasesResponseListener> purchasesListener = ArgumentCaptor.forClass(PurchasesResponseListener.class);
        // The details step asks for owned in-app purchases under the product type string inapp.
        verify(client).queryPurchasesAsync(eq("inapp"), purchasesListener.capture());
        purchasesListener.getValue().onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList());
        // No purchase is owned, so the purchase screen opens on the dashboard; the mock opens
        // nothing, so premium stays false.
        verify(client).launchBillingFlow(eq(dashboard), any());
        assertFalse(premium());
    }

    @Test
    public void anOwnedPurchaseRestoresPremiumInsteadOfBuying() throws Exception {
        // An owned, acknowledged purchase goes through onPurchasesUpdated, which sets premium and
        // shows purchase_done without buying again.
        new PurchasesQueryListener(handler, details("remove_ads")).onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.singletonList(purchase("remove_ads", 0, true)));
        assertTrue(premium());
        assertEquals(dashboard.getString(R.string.purchase_done), AppDriver.message(dashboard));
        verify(client, never()).launchBillingFlow(any(), any());
    }

    @Test
    public void aFailedSetupOrAnswerOrAnotherProductQueriesNothing() throws Exception {
        new ProductDetailsLoader(handler).onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE));
        verify(client, never()).queryProductDetailsAsync(any(), any());
        // An error answer stops before any product is read, and a product with another id never
        // matches, so neither call queries purchases.
        new CallbackAdapter(handler).onProductDetailsResponse(result(BillingResponseCode.ERROR), Collections.singletonList(details("remove_ads")));
        new CallbackAdapter(handler).onProductDetailsResponse(result(BillingResponseCode.OK), Collections.singletonList(details("other")));
        verify(client, never()).queryPurchasesAsync(anyString(), any());
    }

    @Test
    public void aPurchasedProductSetsPremiumAndIsAcknowledged() throws Exception {
        // The purchase is not yet acknowledged, so the handler must acknowledge it with that
        // purchase's token.
        handler.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase("remove_ads", 0, false)));
        assertTrue(premium());
        ArgumentCaptor<AcknowledgePurchaseParams> params = ArgumentCaptor.forClass(AcknowledgePurchaseParams.class);
        verify(client).acknowledgePurchase(params.capture(), any());
        assertEquals("token-remove_ads", params.getValue().getPurchaseToken());
        assertEquals(dashboard.getString(R.string.purchase_done), AppDriver.message(dashboard));
    }

    @Test
    public void aPendingPurchaseOrAnotherProductChangesNothing() throws Exception {
        // A pending purchase of the product and a completed one of another product both leave
        // premium off and nothing acknowledged.
        handler.onPurchasesUpdated(result(BillingResponseCode.OK), Arrays.asList(purchase("remove_ads", 4, false), purchase("other", 0, false)));
        assertFalse(premium());
        verify(client, never()).acknowledgePurchase(any(), any());
    }

    @Test
    public void anAlreadyOwnedAnswerSetsPremium() {
        // ITEM_ALREADY_OWNED sets premium even with a null list, and shows premium_user rather
        // than purchase_done.
        handler.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertTrue(premium());
        assertEquals(dashboard.getString(R.string.premium_user), AppDriver.message(dashboard));
    }
}
