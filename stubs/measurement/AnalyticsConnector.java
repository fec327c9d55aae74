// Stand-in for an outside library type (renamed in the first commit): an analytics connector accepting one listener per origin.
package measurement;

import analyticsbridge.OriginListener;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsConnector {
    private final Map<String, OriginListener> listeners = new HashMap<>();

    public synchronized ListenerHandle register(String origin, OriginListener listener) {
        if (listeners.containsKey(origin)) return null;
        listeners.put(origin, listener);
        return new ListenerHandle(origin);
    }
}
