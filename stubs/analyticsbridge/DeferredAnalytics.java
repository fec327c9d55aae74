// Stand-in for an outside library type (renamed in the first commit): analytics that queues handlers until a connector arrives.
package analyticsbridge;

import eventlog.EventSubscriber;
import eventlog.TimedEventLogger;
import handlers.EventHandler;

import java.util.ArrayList;

public final class DeferredAnalytics {
    public final ArrayList<EventHandler> pendingHandlers = new ArrayList<>();
    public EventSubscriber subscriber;
    public TimedEventLogger eventLogger;
}
