// Stand-in for an outside library type (renamed in the first commit): an event logger with a time unit for its waits.
package eventlog;

import java.util.concurrent.TimeUnit;

public final class TimedEventLogger {
    public final EventLogger logger;
    public final TimeUnit unit;

    public TimedEventLogger(EventLogger logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }
}
