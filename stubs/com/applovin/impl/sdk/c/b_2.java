// Stand-in for an outside library type (renamed in the first commit): a key paired with a duration in milliseconds.
package com.applovin.impl.sdk.c;

public final class b_2 {
    public final String key;
    public final long millis;

    private b_2(String key, long millis) {
        this.key = key;
        this.millis = millis;
    }

    public static b_2 d(String key, long millis) {
        return new b_2(key, millis);
    }
}
