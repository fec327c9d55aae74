// Stand-in for an outside library type (renamed in the first commit): a listener for analytics events from one origin.
package analyticsbridge;

import eventlog.EventSubscriber;
import eventlog.TimedEventLogger;

public final class OriginListener {
    public EventSubscriber subscriber;
    public TimedEventLogger eventLogger;
}
