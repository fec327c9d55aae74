// Stand-in for an outside library type (renamed in the first commit): a listener for analytics events from one origin.
package analyticsbridge;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import eventlog.EventSubscriber;
import eventlog.TimedEventLogger;

public final class OriginListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public EventSubscriber subscriber;
    public TimedEventLogger eventLogger;

    // No caller here triggers messages
    @Override
    public void onMessageTriggered(int id, Bundle extras) {
    }
}
