// Stand-in for an outside library type (renamed in the first commit): a subtitle decoder output buffer.
package com.applovin.exoplayer2.i;

import com.applovin.exoplayer2.c.i_2;

public class k_2 extends i_2 {
}
