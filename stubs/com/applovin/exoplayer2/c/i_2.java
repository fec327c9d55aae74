// Stand-in for an outside library type (renamed in the first commit): a decoder output buffer.
package com.applovin.exoplayer2.c;

import java.nio.ByteBuffer;

public class i_2 {
    public ByteBuffer data;

    public void clear() {
        if (data != null) data.clear();
    }

    public interface a_2 {
        void releaseOutputBuffer(i_2 outputBuffer);
    }
}
