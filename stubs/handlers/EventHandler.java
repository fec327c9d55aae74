// Stand-in for an outside library type (renamed in the first commit): a handler of analytics events.
package handlers;

public interface EventHandler {
}
