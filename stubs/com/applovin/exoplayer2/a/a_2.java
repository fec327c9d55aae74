// Stand-in for an outside library type (renamed in the first commit): delivers playback analytics events to listeners.
package com.applovin.exoplayer2.a;

public final class a_2 {
    public static void Q(b_2.a_2 event, b_2 listener) {
        listener.onEvent(event);
    }
}
