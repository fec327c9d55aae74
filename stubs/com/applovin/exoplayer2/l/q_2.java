// Stand-in for an outside library type (renamed in the first commit): a logging helper writing to android.util.Log.
package com.applovin.exoplayer2.l;

import android.util.Log;

public final class q_2 {
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
