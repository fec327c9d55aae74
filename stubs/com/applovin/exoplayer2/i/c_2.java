// Stand-in for an outside library type (renamed in the first commit): a subtitle decoder with a pool of free output buffers.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class c_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    public static void a(c_2 decoder, k_2 buffer) {
        buffer.clear();
        synchronized (decoder) {
            decoder.availableOutputBuffers.add(buffer);
        }
    }
}
