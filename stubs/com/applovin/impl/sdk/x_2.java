// Stand-in for an outside library type (renamed in the first commit): keeps string values under keys.
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public final class x_2 {
    public final Map<String, String> values = new HashMap<>();

    public void f(String key, String value) {
        values.put(key, value);
    }
}
