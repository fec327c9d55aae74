// Stand-in for an outside library type (renamed in the first commit): logs events through an analytics connector.
package eventlog;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class EventLogger {
    public final AnalyticsConnector connector;

    public EventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
