// Stand-in for an outside library type (renamed in the first commit): a set of listeners to which events are sent.
package com.applovin.exoplayer2.l;

public interface p_2 {
    interface a_2 {
        void invoke(Object obj);
    }
}
