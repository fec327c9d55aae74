// Stand-in for an outside library type (renamed in the first commit): a playback analytics listener and its event.
package com.applovin.exoplayer2.a;

public interface b_2 {
    void onEvent(a_2 event);

    final class a_2 {
        public final String name;
        public final long timeMs;

        public a_2(String name, long timeMs) {
            this.name = name;
            this.timeMs = timeMs;
        }
    }
}
