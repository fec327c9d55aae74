package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import billing.BillingEventSink;
import billing.QueryPurchasesTask;
import billing.QueryTimeoutTask;

import billingutil.BillingLog;
import billingutil.CachedList;
import billingutil.CachedLists;

import com.applovin.exoplayer2.a.g_2;
import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.c_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.monetization.PremiumPurchaseHandler;

import concurrency.TaskUtils;

import eventlog.EventLogger;
import eventlog.EventSubscriber;
import eventlog.TimedEventLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import runtime.Preconditions;

/**
 * One adapter serves several single-method callbacks. Field a holds a different target for each
 * use, and each method casts it. A mismatched target therefore throws ClassCastException.
 */
public final class a_2 implements InputConnectionCompat.OnCommitContentListener, p_2.a_2, i_2.a_2, lazy.LazyValue.Initializer, inject.Deferred.DeferredHandler, Continuation {

    public final Object a;

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        View v = (View) a;
        // Flag bit 1 requests read access to the content URI. This is handled only on API 25+,
        // where platform InputContentInfo exists.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.a.b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, the content is refused rather than passed on
                // without access.
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.a.e();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // Copies the caller's bundle so adding the extra leaves the original unchanged.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clip = new ClipData(inputContentInfo.a.d(), new ClipData.Item(inputContentInfo.a.a()));
        // Source 2 marks the content as coming from an input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 2);
        builder.d(inputContentInfo.a.c());
        builder.b(opts);
        // Reports success only when the view consumed everything and nothing was returned.
        return ViewCompat.Q(v, builder.a()) == null;
    }

    @Override
    public final void onAnalyticsAvailable(inject.Provider provider) {
        analyticsbridge.DeferredAnalytics adapter = (analyticsbridge.DeferredAnalytics) a;
        adapter.getClass();
        Logger s = Logger.instance;
        s.log("AnalyticsConnector now available.");
        measurement.AnalyticsConnector connector = (measurement.AnalyticsConnector) provider.get();
        EventLogger firebaseAnalytics = new EventLogger(connector);
        analyticsbridge.OriginListener crashlyticsOriginAnalyticsHandler = new analyticsbridge.OriginListener();
        measurement.ListenerHandle handle = connector.register("clx", crashlyticsOriginAnalyticsHandler);
        // Registration tries the "clx" origin first and falls back to "crash". Only a successful
        // fallback produces the update warning.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.register("crash", crashlyticsOriginAnalyticsHandler);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            s.log("Registered Firebase Analytics listener.");
            EventSubscriber subscriber = new EventSubscriber();
            TimedEventLogger breadcrumbHandler = new TimedEventLogger(firebaseAnalytics, TimeUnit.MILLISECONDS);
            // Queued handlers are replayed and the new subscriber and logger installed under one
            // lock, so other code synchronized on the adapter sees both at once.
            synchronized (adapter) {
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

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) a;
        ExecutorService executorService = TaskUtils.executor;
        // A cancelled task has no exception, so the source is left incomplete. The try-set calls
        // ignore a source that has already completed.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    public a_2(Object target) {
        this.a = target;
    }

    @Override
    public final Object get() {
        return ((work.Computation) a).compute();
    }

    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.Q((com.applovin.exoplayer2.a.b_2.a_2) a, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public final void releaseOutputBuffer(i_2 outputBuffer) {
        c_2.a((c_2) a, (com.applovin.exoplayer2.i.k_2) outputBuffer);
    }

    public final void d(com.android.billingclient.api.c billingResult, ArrayList purchases) {
        PremiumPurchaseHandler handler = (PremiumPurchaseHandler) a;
        Preconditions.checkParameter(handler, "this$0");
        Preconditions.checkParameter(billingResult, "billingResult");
        // Any response code other than 0 (OK) skips every purchase.
        if (billingResult.a != 0) return;
        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            com.android.billingclient.api.d purchase = (com.android.billingclient.api.d) it.next();
            // Only purchases matching the handler's product id start a query.
            if (Preconditions.areEqual(purchase.c, handler.productId)) {
                com.android.billingclient.api.a_2 build = handler.billingClient;
                if (build != null) {
                    g_2 callback = new g_2(handler, 7, purchase);
                    // When the client is not ready, the callback immediately gets the error result
                    // and an empty list.
                    if (!build.a()) {
                        BillingEventSink eventSink = build.f_3;
                        com.android.billingclient.api.c errorResult = com.android.billingclient.api.f.j;
                        eventSink.record(reporting.BillingEvents.create(2, 9, errorResult));
                        CachedList cached = CachedLists.EMPTY;
                        callback.a(errorResult, billingutil.ListDefaults.EMPTY);
                    } else if (TextUtils.isEmpty("inapp")) {
                        BillingLog.warn("BillingClient", "Please provide a valid product type.");
                        BillingEventSink eventSink2 = build.f_3;
                        com.android.billingclient.api.c errorResult2 = com.android.billingclient.api.f.e;
                        eventSink2.record(reporting.BillingEvents.create(50, 9, errorResult2));
                        CachedList cached2 = CachedLists.EMPTY;
                        callback.a(errorResult2, billingutil.ListDefaults.EMPTY);
                    } else if (build.f(new QueryPurchasesTask(build, "inapp", callback, 0), 30000L, new QueryTimeoutTask(build, callback), build.b()) == null) {
                        com.android.billingclient.api.c result = build.d();
                        build.f_3.record(reporting.BillingEvents.create(25, 9, result));
                        CachedList cached3 = CachedLists.EMPTY;
                        callback.a(result, billingutil.ListDefaults.EMPTY);
                    }
                } else {
                    Preconditions.throwUninitialized("billingClient");
                    // Reached only if throwUninitialized returns.
                    throw null;
                }
            }
        }
    }
}
