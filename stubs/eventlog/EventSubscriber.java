// Stand-in for an outside library type (renamed in the first commit): keeps the registered event handlers.
package eventlog;

import handlers.EventHandler;

import java.util.ArrayList;
import java.util.List;

public final class EventSubscriber {
    public final List<EventHandler> handlers = new ArrayList<>();

    public void register(EventHandler handler) {
        handlers.add(handler);
    }
}
