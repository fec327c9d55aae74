/*
 * Routes callbacks from the input method, Firebase deferred components, Play services tasks, Play
 * Billing and two more interfaces to the single target passed to the constructor. onCommitContent
 * turns content committed by an input method into a ContentInfoCompat for the target view. handle
 * registers a Firebase Analytics listener and installs its subscriber and logger on the target.
 * then copies a finished task's outcome into a TaskCompletionSource, and onProductDetailsResponse
 * starts the owned-purchases query whose answer PurchasesQueryListener handles. The other methods
 * forward straight to the target, no state is kept besides target, and the methods need no call
 * order among themselves.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.c_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.monetization.PremiumPurchaseHandler;
import app.monetization.PurchasesQueryListener;

import eventlog.EventLogger;
import eventlog.EventSubscriber;
import eventlog.TimedEventLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * One adapter serves several single-method callbacks. The target field holds another object for each
 * use, and each method casts it. A mismatched target therefore throws ClassCastException.
 */
public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener, p_2.a_2, i_2.a_2, lazy.LazyValue.Initializer, Deferred.DeferredHandler, Continuation, ProductDetailsResponseListener {

    /**
     * Set once by the constructor and never reassigned; the type it must have depends on which
     * callback method is called, and each method casts it without checking first.
     */
    public final Object target;

    /**
     * Returns true only when the view's receive-content chain consumes the whole payload; in the
     * test the listener returns null, so the call gives true, while a refused permission gives
     * false before the view is reached.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        View v = (View) target;
        // Flag bit 1 requests read access to the content URI. This is handled only on API 25+,
        // where platform InputContentInfo exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, the content is refused rather than passed on
                // without access.
                return false;
            }
            // On API 25 and up unwrap gives the platform InputContentInfo; the test finds this
            // same instance in the delivered extras.
            InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // Copies the caller's bundle so adding the extra leaves the original unchanged.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // Below API 25, or without the grant flag, opts reaches the builder exactly as the caller
        // passed it, which may be null. The clip carries exactly one item, the content URI, under
        // the input's description.
        ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // Source 2 marks the content as coming from an input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(opts);
        // Reports success only when the view consumed everything and nothing was returned.
        return ViewCompat.performReceiveContent(v, builder.build()) == null;
    }

    /**
     * Called once the deferred AnalyticsConnector exists; a null handle from
     * registerAnalyticsConnectorListener means the origin was refused, and that null is what
     * drives the fallback and the final warning.
     */
    @Override
    public final void handle(Provider provider) {
        analyticsbridge.DeferredAnalytics adapter = (analyticsbridge.DeferredAnalytics) target;
        // Throws NullPointerException here if the target is null, before anything is registered.
        adapter.getClass();
        Logger s = Logger.instance;
        s.log("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        EventLogger firebaseAnalytics = new EventLogger(connector);
        // The same listener object is offered to both origins, and it is the one that receives the
        // subscriber and logger below.
        analyticsbridge.OriginListener crashlyticsOriginAnalyticsHandler = new analyticsbridge.OriginListener();
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", crashlyticsOriginAnalyticsHandler);
        // Registration tries the "clx" origin first and falls back to "crash". Only a successful
        // fallback produces the update warning.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.registerAnalyticsConnectorListener("crash", crashlyticsOriginAnalyticsHandler);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            s.log("Registered Firebase Analytics listener.");
            EventSubscriber subscriber = new EventSubscriber();
            // Wraps the Firebase event logger with a millisecond unit; the test reads this unit
            // and the wrapped connector back from the target.
            TimedEventLogger breadcrumbHandler = new TimedEventLogger(firebaseAnalytics, TimeUnit.MILLISECONDS);
            // Queued handlers are replayed and the new subscriber and logger installed under one
            // lock, so other code synchronized on the adapter sees both at once.
            synchronized (adapter) {
                // Handlers queued on the target before the connector arrived are registered in
                // list order, so none queued earlier is lost.
                for (handlers.EventHandler deferredEvent : (ArrayList<handlers.EventHandler>) adapter.pendingHandlers) {
                    subscriber.register(deferredEvent);
                }
                crashlyticsOriginAnalyticsHandler.subscriber = subscriber;
                crashlyticsOriginAnalyticsHandler.eventLogger = breadcrumbHandler;
                adapter.subscriber = subscriber;
                adapter.eventLogger = breadcrumbHandler;
            }
        } else {
            // Reached only when both origins refused registration.
            s.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    /**
     * Always returns null, and the outcome travels only through the completion source. For
     * example, a task that failed with IllegalStateException hands that same exception instance to
     * the source.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        // A cancelled task has no exception, so the source is left incomplete. The try-set calls
        // ignore a source that has already completed.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Computes on every call and returns the result unchanged; any exception from compute
     * propagates to the caller.
     */
    @Override
    public final Object get() {
        return ((work.Computation) target).compute();
    }

    /**
     * Casts the target and the argument and passes both to a static method; a wrong type for
     * either throws ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.Q((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) obj);
    }

    /**
     * Casts the buffer to its subtype and hands it, with the target, to a static method; a buffer
     * of another subtype throws ClassCastException.
     */
    @Override
    public final void releaseOutputBuffer(i_2 outputBuffer) {
        c_2.a((c_2) target, (com.applovin.exoplayer2.i.k_2) outputBuffer);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        PremiumPurchaseHandler handler = (PremiumPurchaseHandler) target;
        // Fails with a Kotlin null-parameter exception when the target is null; the string is only
        // the name reported.
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any response code other than OK skips every product.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        // Each matching entry starts its own query, so a product listed twice queries owned
        // purchases twice, and an empty list queries nothing.
        Iterator it = productDetailsList.iterator();
        while (it.hasNext()) {
            ProductDetails details = (ProductDetails) it.next();
            // Only the details of the handler's product start a query.
            if (Intrinsics.areEqual(details.getProductId(), handler.productId)) {
                // Read straight from the handler's field; a handler whose client was never set
                // ends in the uninitialized-property exception below.
                BillingClient billingClient = handler.billingClient;
                if (billingClient != null) {
                    PurchasesQueryListener callback = new PurchasesQueryListener(handler, details);
                    // When the client is not ready, the callback gets the error result and an
                    // empty list.
                    billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, callback);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    // Reached only if throwUninitializedPropertyAccessException returns.
                    throw null;
                }
            }
        }
    }
}
