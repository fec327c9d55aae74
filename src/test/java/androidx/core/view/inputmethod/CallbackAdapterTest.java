/*
 * Runs CallbackAdapter's callbacks under Robolectric with real views, Mockito connectors and Play
 * services tasks. Each method is checked against the target it casts: content reaching a view,
 * listener registration with its fallback, task outcomes, and the plain forwarding methods. Each
 * test builds a fresh adapter around a target of the type its method expects.
 */
package androidx.core.view.inputmethod;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import analyticsbridge.*;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import androidx.core.view.*;
import com.android.internal.inputmethod.IInputContentUriToken;
import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.i.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import handlers.EventHandler;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    private final Uri uri = Uri.parse("content://notes/b1.pdf");
    private int takes;

    /**
     * Builds input content with a fake URI token. requestPermission reaches the token's take(), so
     * grant true counts a granted request in takes, and grant false makes the request fail with
     * RemoteException.
     */
    private InputContentInfoCompat content(boolean grant) {
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("pdf", new String[] {"application/pdf"}));
        info.setUriToken(new IInputContentUriToken() {
            public void take() throws RemoteException {
                if (!grant) throw new RemoteException("refused");
                takes++;
            }
            public void release() {}
            public IBinder asBinder() { return null; }
        });
        return InputContentInfoCompat.wrap(info);
    }

    @Test
    public void onCommitContentHandsContentToView() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfoCompat> got = new ArrayList<>();
        // The listener keeps every payload and returns null, meaning it consumed everything, which
        // is what makes onCommitContent answer true.
        ViewCompat.setOnReceiveContentListener(view, new String[] {"application/pdf"}, (v, p) -> { got.add(p); return null; });
        InputContentInfoCompat info = content(true);
        Bundle opts = new Bundle();
        // Flag 1 is the read-grant bit, so this call requests the permission and adds the platform
        // info to a copy of opts.
        assertTrue(new CallbackAdapter(view).onCommitContent(info, 1, opts));
        assertEquals(uri, got.get(0).getClip().getItemAt(0).getUri());
        assertEquals(1, takes);
        assertSame(info.unwrap(), got.get(0).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // Still empty, so the extra went into a copy and the caller's bundle stayed untouched.
        assertTrue(opts.isEmpty());
        // A refused permission returns false with null opts, and got keeping one entry shows the
        // view never saw this content.
        assertFalse(new CallbackAdapter(view).onCommitContent(content(false), 1, null));
        assertEquals(1, got.size());
    }

    private AnalyticsConnector connector(String... taken) {
        AnalyticsConnector c = mock(AnalyticsConnector.class);
        AnalyticsConnector.AnalyticsConnectorHandle handle = mock(AnalyticsConnector.AnalyticsConnectorHandle.class);
        // Origins named in taken answer null, as a refused registration does; every other origin
        // gets the shared mock handle.
        when(c.registerAnalyticsConnectorListener(anyString(), any())).thenAnswer(i -> Arrays.asList(taken).contains(i.getArgument(0)) ? null : handle);
        return c;
    }

    @Test
    public void handleRegistersClxAndInstallsSubscriber() {
        DeferredAnalytics analytics = new DeferredAnalytics();
        EventHandler pending = new EventHandler() {};
        analytics.pendingHandlers.add(pending);
        AnalyticsConnector c = connector();
        new CallbackAdapter(analytics).handle(() -> c);
        verify(c).registerAnalyticsConnectorListener(eq("clx"), any(OriginListener.class));
        verify(c, never()).registerAnalyticsConnectorListener(eq("crash"), any());
        // The handler queued before the connector arrived ends up registered on the new
        // subscriber.
        assertEquals(List.of(pending), analytics.subscriber.handlers);
        assertSame(c, analytics.eventLogger.logger.connector);
        assertEquals(TimeUnit.MILLISECONDS, analytics.eventLogger.unit);
    }

    @Test
    public void handleFallsBackToCrashThenWarns() {
        DeferredAnalytics fallback = new DeferredAnalytics();
        // With clx taken, the first attempt fails and the crash origin succeeds.
        AnalyticsConnector c = connector("clx");
        new CallbackAdapter(fallback).handle(() -> c);
        verify(c).registerAnalyticsConnectorListener(eq("crash"), any(OriginListener.class));
        assertNotNull(fallback.subscriber);
        DeferredAnalytics refused = new DeferredAnalytics();
        // With both origins taken, nothing is installed and the warning appears under the
        // FirebaseCrashlytics tag.
        new CallbackAdapter(refused).handle(() -> connector("clx", "crash"));
        assertNull(refused.subscriber);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(l -> l.type == android.util.Log.WARN && l.msg.startsWith("Could not register Firebase Analytics listener")));
    }

    @Test
    public void thenPassesResultOrExceptionButNotCancellation() {
        TaskCompletionSource<Object> ok = new TaskCompletionSource<>();
        new CallbackAdapter(ok).then(Tasks.forResult("r"));
        assertEquals("r", ok.getTask().getResult());
        Exception e = new IllegalStateException("x");
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>(), cancelled = new TaskCompletionSource<>();
        new CallbackAdapter(failed).then(Tasks.forException(e));
        assertSame(e, failed.getTask().getException());
        new CallbackAdapter(cancelled).then(Tasks.forCanceled());
        assertFalse(cancelled.getTask().isComplete());
    }

    @Test
    public void getInvokeAndReleaseForward() {
        assertEquals(42, new CallbackAdapter((work.Computation) () -> 42).get());
        b_2.a_2 event = new b_2.a_2("seek", 5);
        List<Object> seen = new ArrayList<>();
        // The lambda records what it receives, and the assertion expects the target event to
        // arrive there.
        new CallbackAdapter(event).invoke((b_2) seen::add);
        assertEquals(List.of(event), seen);
        c_2 decoder = new c_2();
        k_2 buffer = new k_2();
        // put leaves the position at 1, so the zero checked below shows that release rewound the
        // data.
        buffer.data = ByteBuffer.allocate(4).put((byte) 1);
        new CallbackAdapter(decoder).releaseOutputBuffer(buffer);
        assertSame(buffer, decoder.availableOutputBuffers.peek());
        assertEquals(0, buffer.data.position());
    }
}
